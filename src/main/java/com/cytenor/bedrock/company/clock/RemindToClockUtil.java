/*
 * Keeps the locally stored reminder alarms in step with a list of schedule entries fetched from
 * the server. geSchedule builds a query for a window around the current time. Its success callback
 * hands the returned entries to remindToClock, which sorts stored clocks into ones to cancel, ones
 * to re-arm and ones to create, then rewrites the whole clock table through RemindClockDaoUtils.
 * Alarms are armed and cancelled through RUtils.createClock and RUtils.cancelClock, and clearClock
 * cancels alarms but leaves the stored rows.
 */
package com.cytenor.bedrock.company.clock;

import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.listener.GetNoticeByConditionListener;
import com.cytenor.bedrock.company.model.ScheduleModelImpl;
import com.cytenor.bedrock.greendao.gen.RemindClockDaoUtils;
import com.vondear.rxtools.RxDataTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindToClockUtil {

    /**
     * 获取数据源采集闹钟
     */
    public static void remindToClock(List<CompanyNoticeInfo> projectMemoInfos){

        // The three lists split the work: whatever remains in databaseClockList is re-armed and
        // reinserted, deleteRemindClocks is only cancelled, and addRemindClocks is armed and
        // inserted.
        List<RemindClock> databaseClockList = RemindClockDaoUtils.getInstance().queryAllClock();//数据库中的
        List<RemindClock> deleteRemindClocks = new ArrayList<>(); //需要删除的
        List<RemindClock> addRemindClocks = new ArrayList<>();    //需要增加的

        //对数据库中过期的进行删除
        for (RemindClock remindClock : databaseClockList){
            // Stored dates carry an "@Date@" prefix before epoch milliseconds, so the prefix is
            // stripped before parsing; a value that is not a long makes Long.parseLong throw
            // NumberFormatException out of this method.
            String ticket = RUtils.filerEmpty(remindClock.getRemindDate());
            ticket = ticket.replace("@Date@","");
            long remindLong = Long.parseLong(ticket);

            if (remindLong < System.currentTimeMillis()){//过期的移除
                deleteRemindClocks.add(remindClock);
            }
        }

        // Expired clocks leave the keep list so they are neither re-armed nor written back after
        // the table is cleared below.
        databaseClockList.removeAll(deleteRemindClocks); //需要移除的

        for (NewsUpdateInfo projectMemoInfo : projectMemoInfos){

            // Entries with remind type 0 get no clock here; a stored clock for such an entry stays
            // in databaseClockList and is re-armed unchanged.
            if (projectMemoInfo.getRemindType() == 0){
                continue;
            }

            String ticket = RUtils.filerEmpty(projectMemoInfo.getTicket());
            ticket = ticket.replace("@Date@","");

            if (RxDataTool.isNullString(ticket)) continue;

            long[] times = {-1,0,5*60*1000,15*60*1000,30*60*1000,60*60*1000,120*60*1000};
            long remindLong = Long.parseLong(ticket);
            // Past entries are skipped the same way; stored clocks are expired only by the first
            // loop.
            if (remindLong < System.currentTimeMillis()){//过期
                continue;
            }

            // An entry in state 3 moves its stored clock from the keep list to the cancel list;
            // the break is needed because the for-each would throw ConcurrentModificationException
            // after a removal from the list it iterates.
            if (projectMemoInfo.getState() == 3){
                for (RemindClock remindClock1 : databaseClockList){
                    if (remindClock1.getMemoId().equals(projectMemoInfo.getId())) {
                        deleteRemindClocks.add(remindClock1);
                        databaseClockList.remove(remindClock1);
                        break;
                    }
                }

                continue;
            }

            // A stored clock with the same memo id is edited in place and stays in
            // databaseClockList, so the loop below re-arms it with the new date, title, type and
            // version.
            RemindClock remindClock = getReminClockById(databaseClockList,projectMemoInfo);
            if (remindClock != null) {
                remindClock.setRemindDate(projectMemoInfo.getTicket());
                remindClock.setRemindTitle(projectMemoInfo.getMemo());
                remindClock.setRemindType(projectMemoInfo.getRemindType());
                remindClock.setVersion(projectMemoInfo.getVersionNo());
            }else {
                remindClock = new RemindClock(projectMemoInfo.getId(),projectMemoInfo.getTicket(),
                        projectMemoInfo.getRemindType(),projectMemoInfo.getMemo(),projectMemoInfo.getVersionNo());
                addRemindClocks.add(remindClock);
            }
        }

        //对过期进行移除闹钟
        for (RemindClock rc : deleteRemindClocks){
            RUtils.cancelClock(rc);
        }

        // The table is emptied and rebuilt from the two remaining lists, so afterwards it holds
        // exactly the kept and the new clocks.
        RemindClockDaoUtils.getInstance().deleteAll();

        //对需要更新的进行重置闹钟
        for (RemindClock rc : databaseClockList){
            RUtils.cancelClock(rc);
            RUtils.createClock(rc);
        }

        RemindClockDaoUtils.getInstance().insertMultClock(databaseClockList);

        //对需要添加的进行添加闹钟
        for (RemindClock rc : addRemindClocks){
            RUtils.createClock(rc);
        }

        RemindClockDaoUtils.getInstance().insertMultClock(addRemindClocks);
    }


    /**
     * 取消数据库中所有闹钟
     */
    public static void clearClock(){

        // Only alarms are cancelled; the rows stay, so a later remindToClock still sees them.
        List<RemindClock> databaseClockList = RemindClockDaoUtils.getInstance().queryAllClock();//数据库中的

        for (RemindClock remindClock : databaseClockList){
          RUtils.cancelClock(remindClock);
        }
    }

    /**
     * Returns the first clock whose memo id equals the entry's id, or null; remindToClock uses
     * null to choose between creating and updating.
     */
    public static RemindClock getReminClockById(List<RemindClock> remindClocks ,NewsUpdateInfo projectMemoInfo){
        for (RemindClock remindClock : remindClocks) {
            if (remindClock.getMemoId().equals(projectMemoInfo.getId())) {
                return remindClock;
            }
        }
        return null;
    }

    /**
     * 删除日程
     */
    public static void deleteSchedule(RemindClock remindClock) {
        RUtils.cancelClock(remindClock);
        RemindClockDaoUtils.getInstance().deleteClock(remindClock);
    }

    /**
     * 获取日程
     */
    public static void geSchedule(){
        JSONObject _json = new JSONObject();
        try {
            // Window runs from three hours before now to 24 hours after, with the prefix
            // remindToClock strips; e.g. now = 1000000000000 gives BeginTicket
            // "@Date@999989200000" and EndTicket "@Date@1000086400000". The int products stay
            // below Integer.MAX_VALUE (24 hours is 86400000 ms).
            String value1 = "@Date@" + (System.currentTimeMillis() - (1000 * 60 * 60 * 3));
            String value2 = "@Date@" + (System.currentTimeMillis() + (1000 * 60 * 60 * 24));
            _json.put("BeginTicket",value1);
            _json.put("EndTicket",value2);

            int version = 0;
            List<RemindClock> remindClocks = RemindClockDaoUtils.getInstance().queryAllClock();
            for(RemindClock remindClock : remindClocks) {
                if (remindClock.getVersion() > version) {
                    version = remindClock.getVersion();
                }
            }

            JSONObject _filter = new JSONObject();
            _filter.put("showPartakeUser",0);
            _filter.put("showFiles",0);
            _json.put("_filter",_filter);

            _json.put("_from",0);
            _json.put("_count",100);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        ScheduleModelImpl scheduleModel = new ScheduleModelImpl();
        // The request is sent even if building the JSON threw, carrying whatever fields were put
        // before the exception.
        scheduleModel.getScheduleByCondition(_json, new GetNoticeByConditionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void getNoticeByConditionSuccess(ArrayList<CompanyNoticeInfo> projectMemoInfos) {
                    remindToClock(projectMemoInfos);
            }
        });
    }
}
