/*
 * Tests the certificate list reached from the base info page. One test fills in the edit screen,
 * picks the category on the dictionary picker and hands that result back to the edit screen. It
 * then attaches an album picture and saves, and the list must show the number while the server
 * holds a row with category 1 and one file. The other test finds the seed's card by its number,
 * long-presses it and confirms the dialog's positive button. The card and the server row must then
 * be gone.
 */
package com.cytenor.medical.company;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_CertificateInfo;
import com.cytenor.medical.company.activity.M_CertificateInfoListActivity;
import com.cytenor.medical.company.activity.M_EditCertificateInfoActivity;
import com.cytenor.medical.company.activity.M_SelectDictoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Certificates (key "356"): one added on the edit screen (key "357"), its category picked on the
 * dictionary picker and a picture attached from the album, is listed and saved with its file; the
 * seed's certificate is deleted with a long press on its card.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest {

    @Test
    public void addedCertificateWithPictureIsListedAndSaved() throws Exception {
        M_CertificateInfoListActivity list = StaffFlow.open(StaffFlow.baseInfoPage(), R.id.m_certificate_flt, M_CertificateInfoListActivity.class);
        M_EditCertificateInfoActivity edit = StaffFlow.open(list, R.id.template_title_more_img, M_EditCertificateInfoActivity.class);

        ((EditText) edit.findViewById(R.id.m_m_CertificateNo_et)).setText("110108199001");
        ((TextView) edit.findViewById(R.id.m_m_EffectiveDate_tv)).setText("2016-09-01");
        M_SelectDictoryActivity picker = StaffFlow.open(edit, R.id.m_Category_rlt, M_SelectDictoryActivity.class);
        ListView choices = (ListView) picker.findViewById(R.id.list_role);
        // The click below picks position 0, and the save check expects category 1, so the first
        // entry must be 医师资格证.
        assertEquals("医师资格证", choices.getAdapter().getItem(0));
        // The row view at position 0 is passed so the list's item-click listener runs as it would
        // for a tap.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        // The picker's result has to reach the edit screen before its category text is read back.
        StaffFlow.returnResult(picker, edit);
        assertEquals("医师资格证", ((TextView) edit.findViewById(R.id.m_Category_tv)).getText().toString());
        StaffFlow.attachPicture(edit);

        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(edit::isFinishing, 10000));
        StaffFlow.returnResult(edit, list);

        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(list).contains("110108199001"), 10000));
        boolean saved = false;
        for (M_CertificateInfo info : StaffFlow.serverRecord().getCertificateEntities().getRows()) {
            // Any row with this number, category 1 and exactly one file sets the flag, so other
            // rows don't affect the result.
            saved |= "110108199001".equals(info.getCertificateNo()) && info.getCategory() == 1 && info.fileInfos.size() == 1;
        }
        assertTrue(saved);
    }

    @Test
    public void certificateIsDeletedWithALongPress() {
        M_CertificateInfoListActivity list = StaffFlow.open(StaffFlow.baseInfoPage(), R.id.m_certificate_flt, M_CertificateInfoListActivity.class);
        assertTrue(HcmFlow.waitText(list, "N2015001", 10000));
        assertTrue(AppDriver.texts(list).contains("护士执业证"));
        View card = HcmFlow.find(list.getWindow().getDecorView(), "N2015001");
        // Climbs from the text view to the ancestor whose id is m_card_view, the view that gets
        // the long press.
        while (card.getId() != R.id.m_card_view) {
            card = (View) card.getParent();
        }
        card.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // First waits for the list to drop the card, then checks every server row so the number is
        // absent from all of them.
        assertTrue(AppDriver.idleUntil(() -> !AppDriver.texts(list).contains("N2015001"), 10000));
        for (M_CertificateInfo info : StaffFlow.serverRecord().getCertificateEntities().getRows()) {
            assertFalse("N2015001".equals(info.getCertificateNo()));
        }
    }
}
