/*
 * Pairs each typed profile section with a raw-map counterpart that holds pending changes, and
 * build() merges the pending data into the typed sections in place. Single-object sections hand
 * their map to that object's own build(Map). Each list section first stamps its holder's
 * ApproveState onto every pending row. It then lets buildRows or buildRowsWithFiles apply edits to
 * existing rows matched by Id, and turns the remaining rows into typed beans through a Gson JSON
 * round trip before inserting them at the front. Certificate and academic rows then also gather
 * their attached files into fileInfos. Call build() only after all sections and pending data are
 * set, since it mutates both.
 */
package com.cytenor.medical.common.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class M_EmployeeReviewInfo implements Serializable {

    private M_BriefInfo BriefInfo;
    private M_BaseInfo  BaseInfo;
    /**
     * Untyped pending values for the base section, passed unchanged to BaseInfo.build in build();
     * it stays null until set and is handed over even when null, as long as BaseInfo itself is
     * non-null.
     */
    private Map UnApproveBaseInfo;
    private M_ContactInfo ContactInfo;
    private Map UnApproveContactInfo;
    private M_WorkInfo WorkInfo;
    private Map UnApproveWorkInfo;
    /**
     * The list-section holders start as empty instances, so a newly constructed object has
     * non-null sections; build() still checks each for null because every setter accepts null.
     */
    private EducationEntitiesBean EducationEntities = new EducationEntitiesBean();
    private UnApproveEducationEntitiesBean UnApproveEducationEntities = new UnApproveEducationEntitiesBean();
    private CertificateEntitiesBean CertificateEntities = new CertificateEntitiesBean();
    private UnApproveCertificateEntitiesBean UnApproveCertificateEntities = new UnApproveCertificateEntitiesBean();
    private OutsideWorkRecordEntitiesBean OutsideWorkRecordEntities = new OutsideWorkRecordEntitiesBean();
    private UnApproveOutsideWorkRecordEntitiesBean UnApproveOutsideWorkRecordEntities = new UnApproveOutsideWorkRecordEntitiesBean();
    private InsideWorkRecordEntitiesBean InsideWorkRecordEntities = new InsideWorkRecordEntitiesBean();
    private UnApproveInsideWorkRecordEntitiesBean UnApproveInsideWorkRecordEntities = new UnApproveInsideWorkRecordEntitiesBean();
    private AcademicParticipationEntitiesBean AcademicParticipationEntities = new AcademicParticipationEntitiesBean();
    private UnApproveAcademicParticipationEntitiesBean UnApproveAcademicParticipationEntities = new UnApproveAcademicParticipationEntitiesBean();


    public M_BriefInfo getBriefInfo() {
        return BriefInfo;
    }

    public UnApproveEducationEntitiesBean getUnApproveEducationEntities() {
        return UnApproveEducationEntities;
    }

    public void setUnApproveEducationEntities(UnApproveEducationEntitiesBean unApproveEducationEntities) {
        UnApproveEducationEntities = unApproveEducationEntities;
    }

    public AcademicParticipationEntitiesBean getAcademicParticipationEntities() {
        return AcademicParticipationEntities;
    }

    public void setAcademicParticipationEntities(AcademicParticipationEntitiesBean academicParticipationEntities) {
        AcademicParticipationEntities = academicParticipationEntities;
    }

    public UnApproveAcademicParticipationEntitiesBean getUnApproveAcademicParticipationEntities() {
        return UnApproveAcademicParticipationEntities;
    }

    public void setUnApproveAcademicParticipationEntities(UnApproveAcademicParticipationEntitiesBean unApproveAcademicParticipationEntities) {
        UnApproveAcademicParticipationEntities = unApproveAcademicParticipationEntities;
    }

    public void setBriefInfo(M_BriefInfo BriefInfo) {
        this.BriefInfo = BriefInfo;
    }

    public M_BaseInfo getBaseInfo() {
        return BaseInfo;
    }

    public void setBaseInfo(M_BaseInfo BaseInfo) {
        this.BaseInfo = BaseInfo;
    }

    public Map getUnApproveBaseInfo() {
        return UnApproveBaseInfo;
    }

    public void setUnApproveBaseInfo(Map UnApproveBaseInfo) {
        this.UnApproveBaseInfo = UnApproveBaseInfo;
    }

    public M_ContactInfo getContactInfo() {
        return ContactInfo;
    }

    public void setContactInfo(M_ContactInfo ContactInfo) {
        this.ContactInfo = ContactInfo;
    }

    public Map getUnApproveContactInfo() {
        return UnApproveContactInfo;
    }

    public void setUnApproveContactInfo(Map UnApproveContactInfo) {
        this.UnApproveContactInfo = UnApproveContactInfo;
    }

    public M_WorkInfo getWorkInfo() {
        return WorkInfo;
    }

    public void setWorkInfo(M_WorkInfo WorkInfo) {
        this.WorkInfo = WorkInfo;
    }

    public Map getUnApproveWorkInfo() {
        return UnApproveWorkInfo;
    }

    public void setUnApproveWorkInfo(Map UnApproveWorkInfo) {
        this.UnApproveWorkInfo = UnApproveWorkInfo;
    }

    public EducationEntitiesBean getEducationEntities() {
        return EducationEntities;
    }

    public void setEducationEntities(EducationEntitiesBean EducationEntities) {
        this.EducationEntities = EducationEntities;
    }

    public CertificateEntitiesBean getCertificateEntities() {
        return CertificateEntities;
    }

    public void setCertificateEntities(CertificateEntitiesBean CertificateEntities) {
        this.CertificateEntities = CertificateEntities;
    }

    public UnApproveCertificateEntitiesBean getUnApproveCertificateEntities() {
        return UnApproveCertificateEntities;
    }

    public void setUnApproveCertificateEntities(UnApproveCertificateEntitiesBean UnApproveCertificateEntities) {
        this.UnApproveCertificateEntities = UnApproveCertificateEntities;
    }

    public OutsideWorkRecordEntitiesBean getOutsideWorkRecordEntities() {
        return OutsideWorkRecordEntities;
    }

    public void setOutsideWorkRecordEntities(OutsideWorkRecordEntitiesBean OutsideWorkRecordEntities) {
        this.OutsideWorkRecordEntities = OutsideWorkRecordEntities;
    }

    public UnApproveOutsideWorkRecordEntitiesBean getUnApproveOutsideWorkRecordEntities() {
        return UnApproveOutsideWorkRecordEntities;
    }

    public void setUnApproveOutsideWorkRecordEntities(UnApproveOutsideWorkRecordEntitiesBean UnApproveOutsideWorkRecordEntities) {
        this.UnApproveOutsideWorkRecordEntities = UnApproveOutsideWorkRecordEntities;
    }

    public InsideWorkRecordEntitiesBean getInsideWorkRecordEntities() {
        return InsideWorkRecordEntities;
    }

    public void setInsideWorkRecordEntities(InsideWorkRecordEntitiesBean InsideWorkRecordEntities) {
        this.InsideWorkRecordEntities = InsideWorkRecordEntities;
    }

    public UnApproveInsideWorkRecordEntitiesBean getUnApproveInsideWorkRecordEntities() {
        return UnApproveInsideWorkRecordEntities;
    }

    public void setUnApproveInsideWorkRecordEntities(UnApproveInsideWorkRecordEntitiesBean UnApproveInsideWorkRecordEntities) {
        this.UnApproveInsideWorkRecordEntities = UnApproveInsideWorkRecordEntities;
    }

    /**
     * Within each list section the order of steps matters: ApproveState is stamped first, so the
     * stamped value is present both in maps passed to build(m) and in maps converted into new
     * rows.
     */
    public void build() {
        // A null section is skipped, and its pending map is then left untouched.
        if (BaseInfo != null)
            BaseInfo.build(UnApproveBaseInfo);

        if (ContactInfo != null)
            ContactInfo.build(UnApproveContactInfo);

        if (WorkInfo != null)
            WorkInfo.build(UnApproveWorkInfo);

        // Merging needs both holders and both row lists to be non-null; if only the pending side
        // is missing, the file gathering below still runs over the existing rows.
        if (CertificateEntities != null && CertificateEntities.getRows() != null) {
            if (UnApproveCertificateEntities != null && UnApproveCertificateEntities.getRows() != null) {

                // put writes into the pending maps themselves, and the value comes from the
                // holder, so every row in the list gets the same state.
                for (Map m : UnApproveCertificateEntities.getRows()) {
                    m.put("ApproveState", UnApproveCertificateEntities.getApproveState());
                }

                // Certificates use the file-aware variant, so a pending row with RecordState 2 can
                // replace a matched row's attachments.
                List<Map> addMaps = buildRowsWithFiles(UnApproveCertificateEntities.getRows(), CertificateEntities.getRows());
                if (addMaps.size() > 0) {
                    Gson gson = new Gson();
                    // Serializing the leftover maps and parsing the JSON back with a TypeToken
                    // turns each map into an M_CertificateInfo, filling the fields whose names
                    // match the map keys; the anonymous TypeToken subclass keeps the generic
                    // element type.
                    List<M_CertificateInfo> m_certificateInfos = gson.fromJson(gson.toJson(addMaps), new TypeToken<ArrayList<M_CertificateInfo>>() {
                    }.getType());
                    // Inserting at index 0 puts new rows ahead of existing ones and keeps their
                    // pending order: existing [A, B] with new [N1, N2] becomes [N1, N2, A, B].
                    CertificateEntities.getRows().addAll(0, m_certificateInfos);
                }
            }
            // Runs over the merged list, so newly inserted rows and rows whose attachments were
            // replaced above are both included.
            for (M_CertificateInfo m_certificateInfo : CertificateEntities.getRows()) {
                if (m_certificateInfo.getAttachFileEntities() != null) {
                    for (ProjectFileInfo projectFileInfo : m_certificateInfo.getAttachFileEntities().getRows()) {
                        // Only files whose RecordState is not 3 are appended to fileInfos; with
                        // file states [1, 3, 2], the first and third files are kept.
                        if (projectFileInfo.getRecordState() != 3) {
                            m_certificateInfo.fileInfos.add(projectFileInfo);
                        }
                    }
                }
            }
        }

        // Same steps as the certificate section, applied to academic participation rows with the
        // file-aware merge.
        if (AcademicParticipationEntities != null && AcademicParticipationEntities.getRows() != null) {
            if (UnApproveAcademicParticipationEntities != null && UnApproveAcademicParticipationEntities.getRows() != null) {

                for (Map m : UnApproveAcademicParticipationEntities.getRows()) {
                    m.put("ApproveState", UnApproveAcademicParticipationEntities.getApproveState());
                }

                List<Map> addMaps = buildRowsWithFiles(UnApproveAcademicParticipationEntities.getRows(), AcademicParticipationEntities.getRows());
                if (addMaps.size() > 0) {
                    Gson gson = new Gson();
                    List<M_AcademicParticipationInfo> m_academicParticipationInfos = gson.fromJson(gson.toJson(addMaps), new TypeToken<ArrayList<M_AcademicParticipationInfo>>() {
                    }.getType());
                    AcademicParticipationEntities.getRows().addAll(0, m_academicParticipationInfos);
                }
            }
            for (M_AcademicParticipationInfo m_academicParticipationInfo : AcademicParticipationEntities.getRows()) {

                if (m_academicParticipationInfo.getAttachFileEntities() != null) {
                    for (ProjectFileInfo projectFileInfo : m_academicParticipationInfo.getAttachFileEntities().getRows()) {
                        if (projectFileInfo.getRecordState() != 3) {
                            m_academicParticipationInfo.fileInfos.add(projectFileInfo);
                        }
                    }
                }
            }
        }

        // Education and both work-record sections use buildRows, so only RecordState 1 rows become
        // new rows, and no attachment files are gathered afterwards.
        if (EducationEntities != null && EducationEntities.getRows() != null) {
            if (UnApproveEducationEntities != null && UnApproveEducationEntities.getRows() != null) {

                for (Map m : UnApproveEducationEntities.getRows()) {
                    m.put("ApproveState", UnApproveEducationEntities.getApproveState());
                }

                List<Map> addMaps = buildRows(UnApproveEducationEntities.getRows(), EducationEntities.getRows());

                if (addMaps.size() > 0) {
                    Gson gson = new Gson();
                    List<M_EducationInfo> m_educationInfos = gson.fromJson(gson.toJson(addMaps), new TypeToken<ArrayList<M_EducationInfo>>() {
                    }.getType());
                    EducationEntities.getRows().addAll(0, m_educationInfos);
                }
            }
        }

        // Inside and outside work records are merged from separate pending holders but convert to
        // the same M_WorkRecordInfo row type.
        if (InsideWorkRecordEntities != null && InsideWorkRecordEntities.getRows() != null) {
            if (UnApproveInsideWorkRecordEntities != null && UnApproveInsideWorkRecordEntities.getRows() != null) {

                for (Map m : UnApproveInsideWorkRecordEntities.getRows()) {
                    m.put("ApproveState", UnApproveInsideWorkRecordEntities.getApproveState());
                }

                List<Map> addMaps = buildRows(UnApproveInsideWorkRecordEntities.getRows(), InsideWorkRecordEntities.getRows());
                if (addMaps.size() > 0) {
                    Gson gson = new Gson();
                    List<M_WorkRecordInfo> m_insideWorkRecordInfos = gson.fromJson(gson.toJson(addMaps), new TypeToken<ArrayList<M_WorkRecordInfo>>() {
                    }.getType());
                    InsideWorkRecordEntities.getRows().addAll(0, m_insideWorkRecordInfos);
                }
            }
        }

        if (OutsideWorkRecordEntities != null && OutsideWorkRecordEntities.getRows() != null) {
            if (UnApproveOutsideWorkRecordEntities != null && UnApproveOutsideWorkRecordEntities.getRows() != null) {

                for (Map m : UnApproveOutsideWorkRecordEntities.getRows()) {
                    m.put("ApproveState", UnApproveOutsideWorkRecordEntities.getApproveState());
                }

                List<Map> addMaps = buildRows(UnApproveOutsideWorkRecordEntities.getRows(), OutsideWorkRecordEntities.getRows());

                if (addMaps.size() > 0) {
                    Gson gson = new Gson();
                    List<M_WorkRecordInfo> m_outsideWorkRecordInfos = gson.fromJson(gson.toJson(addMaps), new TypeToken<ArrayList<M_WorkRecordInfo>>() {
                    }.getType());
                    OutsideWorkRecordEntities.getRows().addAll(0, m_outsideWorkRecordInfos);
                }
            }
        }
    }

    /**
     * Applies unapproved rows to the matching existing rows; rows with RecordState 1 are new
     * and are returned instead.
     */
    public List<Map> buildRows(List<Map> UnApproveRows, List<? extends M_BaseBuildInfo> beanRows) {
        // cloneOldInfo runs on every existing row before any pending row is applied, including
        // rows that no pending map will touch.
        for (M_BaseBuildInfo baseInfo : beanRows) {
            baseInfo.cloneOldInfo();
        }

        List<Map> addMaps = new ArrayList<>();
        for (Map m : UnApproveRows) {
            // The casts require Id to be a String and RecordState a Double; a RecordState held as
            // an Integer would throw ClassCastException here.
            String Id = (String) m.get("Id");
            Double RecoradState = (Double) m.get("RecordState");
            // A map with no RecordState is neither applied nor returned.
            if (null != RecoradState) {
                int recordState = RecoradState.intValue();
                if (recordState != 1) {
                    // The first row whose getId() equals the map's Id takes the map, and if no row
                    // matches, the map is dropped. For example, pending states [1, 2, null] return
                    // only the first map, apply the second to its row by Id and skip the third.
                    for (M_BaseBuildInfo baseInfo : beanRows) {
                        if (baseInfo.getId().equals(Id)) {
                            baseInfo.build(m);
                            break;
                        }
                    }
                } else {
                    addMaps.add(m);
                }
            }

        }
        return addMaps;
    }

    /**
     * Like buildRows, but for RecordState 2 the row's attached files replace those of the
     * matching existing row; other states than 2 and 3 are returned as new rows.
     */
    public List<Map> buildRowsWithFiles(List<Map> UnApproveRows, List<? extends M_BaseBuildInfo> beanRows) {
        // Same snapshot step as buildRows, done before any pending map is applied.
        for (M_BaseBuildInfo baseInfo : beanRows) {
            baseInfo.cloneOldInfo();
        }

        List<Map> addMaps = new ArrayList<>();
        for (Map m : UnApproveRows) {
            String Id = (String) m.get("Id");
            Double RecoradState = (Double) m.get("RecordState");
            if (null != RecoradState) {
                int recordState = RecoradState.intValue();
                // State 3 is applied through build(m) alone, with any AttachFileEntities entry
                // left inside the map.
                if (recordState == 3) {
                    for (M_BaseBuildInfo baseInfo : beanRows) {
                        if (baseInfo.getId().equals(Id)) {
                            baseInfo.build(m);
                            break;
                        }
                    }
                } else if (recordState == 2) {
                    M_BaseBuildInfo.AttachFileEntitiesBean attachFileEntitiesBeanNew = null;
                    // The attachment data is converted through a Gson round trip into an
                    // AttachFileEntitiesBean and removed from the map before build(m), so build
                    // never receives it; the removal happens even if no row matches the Id, and
                    // the parsed bean is then discarded.
                    if (m.containsKey("AttachFileEntities")) {
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(m.get("AttachFileEntities"));
                        attachFileEntitiesBeanNew = gson.fromJson(jsonString, M_BaseBuildInfo.AttachFileEntitiesBean.class);
                        m.remove("AttachFileEntities");
                    }

                    for (M_BaseBuildInfo baseInfo : beanRows) {
                        if (baseInfo.getId().equals(Id)) {
                            baseInfo.build(m);
                            // Setting the attachments after build(m) makes the parsed bean the
                            // last value written, so it replaces the row's previous attachments as
                            // a whole rather than merging with them.
                            if (attachFileEntitiesBeanNew != null)
                                baseInfo.setAttachFileEntities(attachFileEntitiesBeanNew);
                            break;
                        }
                    }
                } else {
                    // For example, RecordState 4 is returned as a new row here, but buildRows
                    // would apply it to a matching row.
                    addMaps.add(m);
                }
            }
        }
        return addMaps;
    }

    /**
     * Pending academic rows kept as raw maps, plus one ApproveState that build() copies into each
     * of them; Rows starts as an empty list.
     */
    public static class UnApproveAcademicParticipationEntitiesBean implements Serializable {
        private int ApproveState;
        private List<Map> Rows = new ArrayList<>();

        public List<Map> getRows() {
            return Rows;
        }

        public int getApproveState() {
            return ApproveState;
        }

        public void setApproveState(int approveState) {
            ApproveState = approveState;
        }

        public void setRows(List<Map> Rows) {
            this.Rows = Rows;
        }

    }

    /**
     * The holder itself extends M_BaseBuildInfo, and build() passes its
     * M_AcademicParticipationInfo rows to buildRowsWithFiles and reads their attachments.
     */
    public static class AcademicParticipationEntitiesBean extends M_BaseBuildInfo implements Serializable{
        private List<M_AcademicParticipationInfo> Rows = new ArrayList<>();

        public List<M_AcademicParticipationInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_AcademicParticipationInfo> Rows) {
            this.Rows = Rows;
        }

    }

    /**
     * Pending inside-work rows as raw maps, with one ApproveState for the whole list.
     */
    public static class UnApproveInsideWorkRecordEntitiesBean implements Serializable {
        private int ApproveState;
        private List<Map> Rows = new ArrayList<>();

        public List<Map> getRows() {
            return Rows;
        }

        public int getApproveState() {
            return ApproveState;
        }

        public void setApproveState(int approveState) {
            ApproveState = approveState;
        }

        public void setRows(List<Map> Rows) {
            this.Rows = Rows;
        }

        /**
         * Typed shape with RecordState, Id and ApproveState, the same keys that build() and the
         * merge methods read from or write into the raw maps.
         */
        public static class RowsBeanXXXXX {
            private int RecordState;
            private String Id;
            private int ApproveState;

            public int getRecordState() {
                return RecordState;
            }

            public void setRecordState(int recordState) {
                RecordState = recordState;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public int getApproveState() {
                return ApproveState;
            }

            public void setApproveState(int ApproveState) {
                this.ApproveState = ApproveState;
            }
        }
    }

    /**
     * Unlike the certificate, academic and education holders, this holder does not extend
     * M_BaseBuildInfo; only its rows need that type, for buildRows.
     */
    public static class InsideWorkRecordEntitiesBean implements Serializable {
        private List<M_WorkRecordInfo> Rows = new ArrayList<>();

        public List<M_WorkRecordInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_WorkRecordInfo> Rows) {
            this.Rows = Rows;
        }

    }

    /**
     * Pending outside-work rows as raw maps, with one ApproveState for the whole list.
     */
    public static class UnApproveOutsideWorkRecordEntitiesBean implements Serializable {
        private int ApproveState;
        private List<Map> Rows = new ArrayList<>();

        public List<Map> getRows() {
            return Rows;
        }

        public int getApproveState() {
            return ApproveState;
        }

        public void setApproveState(int approveState) {
            ApproveState = approveState;
        }

        public void setRows(List<Map> Rows) {
            this.Rows = Rows;
        }

        public static class RowsBeanXXXXX {
            private int RecordState;
            private String Id;
            private int ApproveState;

            public int getRecordState() {
                return RecordState;
            }

            public void setRecordState(int recordState) {
                RecordState = recordState;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public int getApproveState() {
                return ApproveState;
            }

            public void setApproveState(int ApproveState) {
                this.ApproveState = ApproveState;
            }
        }
    }

    /**
     * Holds the same M_WorkRecordInfo row type as the inside holder.
     */
    public static class OutsideWorkRecordEntitiesBean implements Serializable {
        private List<M_WorkRecordInfo> Rows = new ArrayList<>();

        public List<M_WorkRecordInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_WorkRecordInfo> Rows) {
            this.Rows = Rows;
        }

    }

    /**
     * ApproveState is a primitive int, so when it is never set it reads as 0, and that 0 is then
     * stamped onto every pending certificate row.
     */
    public static class UnApproveCertificateEntitiesBean implements Serializable {
        private int ApproveState;
        private List<Map> Rows = new ArrayList<>();

        public List<Map> getRows() {
            return Rows;
        }

        public int getApproveState() {
            return ApproveState;
        }

        public void setApproveState(int approveState) {
            ApproveState = approveState;
        }

        public void setRows(List<Map> Rows) {
            this.Rows = Rows;
        }

        /**
         * Typed row shape for pending certificates, carrying CertificateNo besides Id, RecordState
         * and ApproveState.
         */
        public static class RowsBeanXXX {
            private int RecordState;
            private String Id;
            private String CertificateNo;
            private int ApproveState;

            public int getRecordState() {
                return RecordState;
            }

            public void setRecordState(int recordState) {
                RecordState = recordState;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getCertificateNo() {
                return CertificateNo;
            }

            public void setCertificateNo(String CertificateNo) {
                this.CertificateNo = CertificateNo;
            }

            public int getApproveState() {
                return ApproveState;
            }

            public void setApproveState(int ApproveState) {
                this.ApproveState = ApproveState;
            }
        }
    }

    public static class CertificateEntitiesBean extends M_BaseBuildInfo implements Serializable{
        private List<M_CertificateInfo> Rows = new ArrayList<>();

        public List<M_CertificateInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_CertificateInfo> Rows) {
            this.Rows = Rows;
        }

    }

    /**
     * Pending education rows as raw maps; build() merges them with buildRows, so attachment data
     * in these maps receives no special handling.
     */
    public static class UnApproveEducationEntitiesBean implements Serializable {
        private int ApproveState;
        private List<Map> Rows = new ArrayList<>();

        public List<Map> getRows() {
            return Rows;
        }

        public void setRows(List<Map> Rows) {
            this.Rows = Rows;
        }

        public int getApproveState() {
            return ApproveState;
        }

        public void setApproveState(int approveState) {
            ApproveState = approveState;
        }

        public static class RowsBeanX {
            private int RecordState;
            private String Id;
            private int ApproveState;

            public int getRecordState() {
                return RecordState;
            }

            public void setRecordState(int recordState) {
                RecordState = recordState;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public int getApproveState() {
                return ApproveState;
            }

            public void setApproveState(int ApproveState) {
                this.ApproveState = ApproveState;
            }
        }
    }

    /**
     * The holder extends M_BaseBuildInfo, and its M_EducationInfo rows receive new entries
     * converted from pending maps whose RecordState is 1.
     */
    public static class EducationEntitiesBean extends M_BaseBuildInfo implements Serializable{
        private List<M_EducationInfo> Rows = new ArrayList<>();

        public List<M_EducationInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_EducationInfo> Rows) {
            this.Rows = Rows;
        }

    }
}
