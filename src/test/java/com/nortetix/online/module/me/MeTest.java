/*
 * Exercises the Me tab and the screens it opens, for an account that Backend logs in before every
 * test. Each test drives activities through Robolectric, then reads either the backend server's
 * records (accounts, students, feedback) or AppContext to see what was saved. Where a screen loads
 * or posts in the background, the test waits on a condition. Covered are the tab's rows and their
 * target screens, the avatar pick-crop-upload chain with its permission request, region and grade
 * edits, feedback rules and replies, the enrolment QR code, settings and logout.
 */
package com.nortetix.online.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.nortetix.online.Backend;
import com.nortetix.online.R;
import com.nortetix.online.app.AppContext;
import com.nortetix.online.module.mycourse.MyCourseActivity;
import com.nortetix.online.module.order.OrderActivity;
import com.nortetix.online.prefs.AccountStore;
import com.nortetix.online.ui.MainActivity;
import com.nortetix.online.util.AppConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Set by meTab; it stays null in tests that never call it.
     */
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        backend.login();
    }

    /**
     * Builds a fresh main screen and switches it to the Me tab; idling the looper lets the tab's
     * posted work run.
     */
    private void meTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_me)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(Activity activity, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsTheAccountAndOpensItsRows() throws Exception {
        meTab();
        assertEquals("王小明", text(main, R.id.tv_name));
        // The city line fills in after the name does, so the test waits for it instead of
        // asserting it at once.
        backend.await(() -> "北京市-朝阳区".equals(text(main, R.id.tv_city)));
        assertEquals(1, AppContext.getInstance().getGrade());
        // rows and screens pair up by index, so both arrays must keep the same length and order.
        int[] rows = {R.id.me_information, R.id.me_setting, R.id.me_feedback, R.id.me_qr_code, R.id.me_course};
        Class<?>[] screens = {InformationActivity.class, SettingActivity.class, FeedBackActivity.class,
                EnrollQRCodeActivity.class, MyCourseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Backend.click(main, rows[i]);
            assertEquals(screens[i].getName(), backend.next(main).getComponent().getClassName());
        }
        Backend.click(main, R.id.me_refund_iv);
        Intent orders = backend.next(main);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check; the refund icon must pass type 4.
        assertEquals(4, orders.getIntExtra("type", 0));
    }

    @Test
    public void avatarFromTheGalleryIsUploaded() throws Exception {
        // Denying the permission first forces the screen to ask for it, so the request can be
        // checked.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        meTab();
        Backend.click(main, R.id.iv_avatar);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_pic).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The screen must ask with request code 102, and the same code is fed back in the callback
        // below.
        assertEquals(102, request.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 0 is PackageManager.PERMISSION_GRANTED, so the callback sees the grant and goes on to
        // the picker.
        main.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{0, 0});
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns a gallery pick as a content URI, which the screen then passes to a crop request.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop app writes the picture where it was asked to.
        Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "cutcamera.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The data is null because the result only signals success; the picture is taken from the
        // file written above.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload runs in the background, and the avatar URL changes once the server has stored
        // the file.
        backend.await(() -> AppContext.getInstance().getAvatar() != null && AppContext.getInstance().getAvatar().contains("/uploads/"));
        // The local avatar must match the one in the server's account record.
        assertEquals(AppContext.getInstance().getAvatar(), backend.server.find("accounts", "account_id", 1).getString("avatar"));
    }

    @Test
    public void informationRegionAndGrade() throws Exception {
        // Grade 1 is expected to show as the label the test waits for below.
        AppContext.getInstance().setGrade(1);
        InformationActivity info = backend.start(InformationActivity.class);
        backend.await(() -> "小班".equals(text(info, R.id.student_grade)));
        Backend.click(info, R.id.ll_city);
        backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without moving any wheel saves the starting region, which the server should
        // record as area 110101.
        picker.getContentView().findViewById(R.id.btn_confirm).performClick();
        backend.await(() -> backend.server.find("accounts", "account_id", 1).getLongValue("area_id") == 110101L);
        // The flag records that the region was changed on this screen.
        assertTrue(AppContext.getInstance().isCityChanged());

        Backend.click(info, R.id.ll_grade);
        // Grade is chosen through startActivityForResult, so the intent is taken from that queue
        // and used to build GradeActivity.
        Intent gradeIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        GradeActivity grade = Robolectric.buildActivity(GradeActivity.class, gradeIntent).setup().get();
        RecyclerView grades = grade.findViewById(R.id.grade_recyclerView);
        // The row at index 2 is expected to be saved as grade id 3.
        Backend.clickRow(grades, 2);
        Backend.click(grade, R.id.save);
        backend.await(() -> backend.server.find("students", "student_id", 1).getIntValue("grade_id") == 3);
        // Saving must update both AppContext and the server, and must close the grade screen.
        backend.await(() -> AppContext.getInstance().getGrade() == 3 && grade.isFinishing());
    }

    @Test
    public void regionPickerGivesTheFirstCityAndDistrictOfANewlyPickedProvince() throws Exception {
        InformationActivity info = backend.start(InformationActivity.class);
        Backend.click(info, R.id.ll_city);
        backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Province, city and district are held by the picker_hour, picker_minute and
        // picker_meridian wheels.
        android.widget.NumberPicker province = picker.findViewById(R.id.picker_hour);
        android.widget.NumberPicker city = picker.findViewById(R.id.picker_minute);
        android.widget.NumberPicker district = picker.findViewById(R.id.picker_meridian);
        // 广东省, its second city and that city's third district, then 浙江省 alone
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 1);
        shadowOf(city).getOnValueChangeListener().onValueChange(city, 0, 1);
        shadowOf(district).getOnValueChangeListener().onValueChange(district, 0, 2);
        // This last province change must reset city and district to the new province's first
        // entries, dropping the choices made under the earlier province; the expected ids below
        // check that.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 1, 2);
        picker.findViewById(R.id.btn_confirm).performClick();
        backend.await(() -> backend.server.find("accounts", "account_id", 1).getLongValue("area_id") == 330102L);
        // The city id must follow the new province too, not only the district.
        assertEquals(330100L, backend.server.find("accounts", "account_id", 1).getLongValue("city_id"));
    }

    @Test
    public void feedbackNeedsElevenCharactersAndShowsInReplies() throws Exception {
        FeedBackActivity feedback = backend.start(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("太好用了");
        // The four-character text is under the limit, so the post stops at the limit toast.
        Backend.click(feedback, R.id.btn_post);
        assertEquals(feedback.getString(R.string.leave_msg_limit), backend.toast());
        // Waits so that any stray post would have landed; the count stays at one, the count before
        // any post.
        Thread.sleep(200);
        assertEquals(1, backend.server.data().getJSONArray("feedback").size());
        // Chooses rb_jian before the second post, whose text is long enough.
        Backend.click(feedback, R.id.rb_jian);
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("希望可以在手机上查看孩子的作业");
        Backend.click(feedback, R.id.btn_post);
        backend.await(() -> backend.server.data().getJSONArray("feedback").size() == 2);

        ReplyActivity replies = backend.start(ReplyActivity.class);
        RecyclerView list = replies.findViewById(R.id.reply_recyclerview);
        // The list must show both entries: the one already there and the one just posted.
        backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void noFeedbackShowsEmptyReplies() throws Exception {
        // Clearing the server's feedback list makes the replies request come back empty.
        backend.server.data().getJSONArray("feedback").clear();
        ReplyActivity replies = backend.start(ReplyActivity.class);
        backend.await(() -> replies.findViewById(R.id.reply_none_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void qrCodeHoldsTheEnrolmentAddress() throws Exception {
        EnrollQRCodeActivity qr = backend.start(EnrollQRCodeActivity.class);
        android.widget.ImageView image = qr.findViewById(R.id.enroll_pic);
        // The code image is set once loading ends, so the test waits for a bitmap drawable.
        backend.await(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Decodes the shown bitmap with ZXing, so the check is on what the code holds rather than
        // on its pixels.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // collectUrl is a format string, and the logged-in mobile fills its placeholder.
        assertEquals(String.format(AppConstants.collectUrl, "13800000000"), text);
    }

    @Test
    public void qrCodeWithAnAvatarThatFailsUsesTheBundledOneAndSaves() throws Exception {
        // An avatar on a port that nothing listens on makes the load fail, so the code must be
        // drawn with the bundled image instead.
        AppContext.getInstance().putPref("avatar", "http://127.0.0.1:1/avatar.png");
        EnrollQRCodeActivity qr = backend.start(EnrollQRCodeActivity.class);
        android.widget.ImageView image = qr.findViewById(R.id.enroll_pic);
        backend.await(() -> image.getDrawable() instanceof BitmapDrawable);
        // A long press opens a list dialog, and item 0 saves the image.
        image.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(qr.getString(R.string.save_success), backend.toast());
    }

    @Test
    public void informationWithTheServerOutOfReachEndsLoadingAndIgnoresTheGradeRow() throws Exception {
        Backend.outOfReach();
        InformationActivity info = backend.start(InformationActivity.class);
        // The loading dialog must close even when the request fails.
        backend.await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        Backend.click(info, R.id.ll_grade);
        // After the failed load, tapping the grade row must start nothing for result.
        assertNull(shadowOf(info).getNextStartedActivityForResult());
    }

    @Test
    public void settingsOpenPrivacyAndPasswordReset() throws Exception {
        SettingActivity settings = backend.start(SettingActivity.class);
        assertEquals("1.0.0", text(settings, R.id.app_version_tv));
        Backend.click(settings, R.id.setting_privacy);
        assertEquals(PrivacyActivity.class.getName(), backend.next(settings).getComponent().getClassName());
        Backend.click(settings, R.id.setting_password);
        assertEquals(ResetOneActivity.class.getName(), backend.next(settings).getComponent().getClassName());
    }

    @Test
    public void logoutLeavesNoSession() throws Exception {
        // Storing an account first lets the test see logout clear it to an empty string.
        AccountStore.setAccount("acc1");
        meTab();
        Backend.click(main, R.id.me_login_out);
        // Confirms the logout dialog; idling then runs what the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AppContext.getInstance().isLoggedIn());
        assertEquals("", AccountStore.getAccount());
        Intent next = backend.next(main);
        // Logout must start MainActivity again.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next);
    }
}
