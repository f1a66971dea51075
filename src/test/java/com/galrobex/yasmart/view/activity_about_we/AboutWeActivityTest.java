/*
 * Runs AboutWeActivity under Robolectric with the AppTestBase server. It covers the screen's texts
 * and links, and the service-number flow through the phone permission and a confirm dialog. It
 * also covers the update check: the version dialog, the download, the installer intent and the
 * failure paths. Version names are set in the package manager before the activity is built. Most
 * steps idle the main looper or await a condition, so posted and network work finishes before the
 * assertions.
 */
package com.galrobex.yasmart.view.activity_about_we;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.galrobex.yasmart.AppTestBase;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.new_version.NewVersion;
import com.galrobex.yasmart.tools.file.FileTool;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_webview.WebViewActivity;
import com.galrobex.yasmart.widget.dialog.VersionUpdateDialog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import server.AppInfo;

public class AboutWeActivityTest extends AppTestBase {

    /**
     * Builds the activity and runs it through setup to the resumed state.
     */
    private AboutWeActivity about() {
        return Robolectric.buildActivity(AboutWeActivity.class).setup().get();
    }

    /**
     * Idles the main looper after the click, so work the click handler posted has run.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Changes the version name the app package reports; it has to be set before the activity reads
     * it.
     */
    private static void setVersionName(String name) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.galrobex.yasmart").versionName = name;
    }

    @Test
    public void showsVersionAndCopyrightAndOpensPages() {
        AboutWeActivity activity = about();
        // The version name as the package manager reports it, with a V prefix.
        assertEquals("V1.0", ((TextView) activity.findViewById(R.id.versiton_name_tv)).getText().toString());
        assertEquals("Copyright © " + StringTool.getYear() + " YaSmart 版权所有",
                ((TextView) activity.findViewById(R.id.copy_tv)).getText().toString());

        // Each row opens WebViewActivity with a url extra; the site row also passes a title.
        click(activity, R.id.url_tv);
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("https://www.translator-app.example", site.getStringExtra("url"));
        assertEquals("官方网站", site.getStringExtra("title"));
        click(activity, R.id.use_agreement_layout);
        assertEquals("http://www.translator-app.example/protocol/privacy.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        click(activity, R.id.introduce_layout);
        Intent introduce = shadowOf(activity).getNextStartedActivity();
        // The intent the intro row started is used to build the introduction screen itself.
        ProductIntroductionActivity intro = Robolectric.buildActivity(ProductIntroductionActivity.class, introduce).setup().get();
        TextView text = intro.findViewById(R.id.product_introduct2);
        QMUITouchableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), QMUITouchableSpan.class);
        // The second paragraph holds exactly one touchable link, and clicking it opens
        // WebViewActivity too.
        assertEquals(1, links.length);
        links[0].onClick(text);
        Intent web = shadowOf(intro).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.translator-app.example", web.getStringExtra("url"));
    }

    @Test
    public void serviceNumberAsksPermissionThenConfirmsAndDials() {
        AboutWeActivity activity = about();
        // Without CALL_PHONE, the first click only asks for the permission and no dialog appears
        // yet.
        click(activity, R.id.phone_number_tv);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission granted, a click opens the confirm dialog.
        click(activity, R.id.phone_number_tv);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(withText(confirm.getWindow().getDecorView(), activity.getString(R.string.determine_call_phone)));
        // Pressing the dialog's confirm button is what starts the dial intent.
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void updateDownloadsNewerVersionAndStartsInstaller() throws Exception {
        // Storage is granted and package installs are allowed, so pressing upgrade goes straight
        // to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AboutWeActivity activity = about();
        click(activity, R.id.update_layout);
        // The check runs against the server, so the test waits until the update dialog shows.
        await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text starts with V and the newest version from AppInfo.
        assertTrue(((TextView) dialog.findViewById(R.id.upgrade_content_textview)).getText().toString().startsWith("V" + AppInfo.NEWEST));
        // The later button sits to the left of the upgrade button.
        assertTrue(dialog.findViewById(R.id.next_time).getRight() < dialog.findViewById(R.id.upgrade_now).getLeft());

        dialog.findViewById(R.id.upgrade_now).performClick();
        // The progress bar shows as soon as the download starts.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress).getVisibility());
        await("installer", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The bar's progress field reads 10000 by the time the installer starts, and the dialog is
        // closed.
        assertEquals(10000, (int) ReflectionHelpers.getField(dialog.findViewById(R.id.progress), "progress"));
        assertFalse(dialog.isShowing());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is handed over as a content URI of the app's update provider, with read
        // permission granted to the receiver.
        assertEquals("com.galrobex.yasmart.UpdateProvider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The downloaded file is 256 KiB and sits at app.apk in the apk folder.
        assertEquals(256 * 1024, new File(FileTool.getFolderOrFilePath(activity, "apk_folder", false, ""), "app.apk").length());
    }

    @Test
    public void noNewerVersionSaysSo() throws Exception {
        // The reported version equals the newest, so the check ends with the up-to-date hint and
        // no dialog left open.
        setVersionName(AppInfo.NEWEST);
        AboutWeActivity activity = about();
        click(activity, R.id.update_layout);
        await("latest hint", () -> shows(activity, activity.getString(R.string.already_new_version)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedCheckClosesTipWithHint() throws Exception {
        // An empty version name makes the check fail, and the tip dialog closes with the failure
        // hint.
        setVersionName("");
        AboutWeActivity activity = about();
        click(activity, R.id.update_layout);
        await("failure hint", () -> shows(activity, activity.getString(R.string.check_version_fail)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedDownloadClosesDialogWithHint() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        AboutWeActivity activity = about();
        // Opens the update dialog directly with a NewVersion whose url cannot be downloaded in
        // this test.
        activity.showUpdateDiaLog(new Gson().fromJson(
                "{result:'success',data:{remark:'x',url:'http://www.beta.example/android/none.apk'}}", NewVersion.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.upgrade_now).performClick();
        await("download failure hint", () -> shows(activity, activity.getString(R.string.download_fail)));
        assertFalse(dialog.isShowing());
        // On download failure, the dialog closes with a hint and no installer starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upgradeWithoutInstallPermissionOpensItsSettingsAndWaits() {
        // Installs are not allowed, so pressing upgrade shows a hint and opens the unknown-sources
        // settings instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        AboutWeActivity activity = about();
        activity.showUpdateDiaLog(new Gson().fromJson(
                "{result:'success',data:{remark:'x',url:'http://www.beta.example/android/app.apk'}}", NewVersion.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.upgrade_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, activity.getString(R.string.open_install)));
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivity().getAction());
        // The progress bar stays hidden, since no download started.
        assertEquals(View.GONE, dialog.findViewById(R.id.progress).getVisibility());
    }
}
