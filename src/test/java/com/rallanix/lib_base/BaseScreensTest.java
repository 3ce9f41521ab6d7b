/*
 * Starts the screens the library offers other modules through the AppTest host. host.start, settle
 * and back move the activity stack, and host.outside collects intents handed to other apps. The
 * file detail tests sign in and upload a file through the backend's attachment API before opening
 * the screen. The menu and file picker tests click rows found by their visible text and read the
 * result the screen sets. Helpers find views by id name or by row text, and settle after each
 * click so the next screen is current.
 */
package com.rallanix.lib_base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.rallanix.host.AppHost;
import com.rallanix.lib_base.attach.ui.detail.FileDetailActivity;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.lib_base.utils.UserUtils;
import com.rallanix.lib_base.view.appMenuSelect.AppMenuSelectActivity;
import com.rallanix.lib_base.view.filePicker.FilePickerActivity;
import com.rallanix.lib_base.view.filePicker.FilePickerUtils;
import com.rallanix.lib_base.view.menu.AppMenu;
import com.rallanix.lib_base.view.menu.MenuSelectView;
import com.rallanix.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens lib_base offers the modules, started the way their callers start them. */
public class BaseScreensTest extends AppTest {

    /**
     * A short UTF-8 text used as the uploaded file, compared byte for byte with the downloaded
     * copy.
     */
    private static final byte[] NOTICE = "期末考试安排: 6月28日".getBytes(StandardCharsets.UTF_8);

    @Test
    public void fileDetailDownloadsWithProgressThenOpensTheStoredCopyAtOnce() throws Exception {
        // Signing in provides the token that upload puts in its request.
        signIn("chenming", "chen1234");
        String id = upload("课程表.pdf", NOTICE);
        Activity detail = openDetail(id, "课程表.pdf", UserUtils.getAttachDownload(id));
        assertEquals("课程表.pdf", text(detail, "fileName"));
        // The size shown comes from the 2048 bytes in the extras, not from the uploaded bytes:
        // 2048 / 1024 gives 2.00KB.
        assertEquals("2.00KB", text(detail, "fileSize"));
        assertEquals(R.drawable.ic_file_pdf, shadowOf(((ImageView) view(detail, "fileIcon")).getDrawable()).getCreatedFromResId());

        // Reading downloads the file to the yunpan folder under the file id and then hands it to a
        // viewer.
        click(detail, "btn_read");
        File stored = new File(AppConstant.FILE_PATH_YUNPAN + "/" + id + "/课程表.pdf");
        assertArrayEquals(NOTICE, Files.readAllBytes(stored.toPath()));
        // After the download the bar stands at 100 and its row is hidden.
        assertEquals(100, ((ProgressBar) view(detail, "progressBar")).getProgress());
        assertEquals(View.GONE, view(detail, "progressBar_linearLayout").getVisibility());
        assertViewerOpened("yunpan/" + id + "/课程表.pdf", null);

        // a second visit opens the stored copy without downloading it again
        host.back();
        // The stored copy is overwritten, so a second download would bring back the original
        // bytes; the last assert shows the screen opened the stored copy instead.
        Files.write(stored.toPath(), "stored".getBytes(StandardCharsets.UTF_8));
        click(openDetail(id, "课程表.pdf", UserUtils.getAttachDownload(id)), "btn_read");
        assertViewerOpened("yunpan/" + id + "/课程表.pdf", null);
        assertEquals("stored", new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void fileDetailShowsADownloadedPictureInTheImageViewer() {
        signIn("lina", "lina1234");
        Activity detail = openDetail("a1", "avatar.png", AppConstant.getServerAddress() + "att/a1");
        // storage refused: the screen coming back from the prompt does not ask again
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        // Both requested storage permissions are refused.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        host.start(new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class));
        assertEquals(detail, host.back());
        // Leaving and returning keeps the same last request object, so resuming did not ask again.
        assertSame(asked, shadowOf(detail).getLastRequestedPermission());

        click(detail, "btn_read");
        assertViewerOpened("yunpan/a1/avatar.png", "image/*");
    }

    @Test
    public void menuSelectReturnsTheSingleChoiceAndTheMultipleChoices() {
        ArrayList<AppMenu> all = new ArrayList<>(Arrays.asList(
                new AppMenu("1", "语文"), new AppMenu("2", "数学"), new AppMenu("3", "英语")));
        Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class));

        // "true" makes the view single-choice.
        MenuSelectView single = menuSelectView(page, "科目", "true");
        single.setMenu(all);
        single.setSelectedId("1");
        Activity select = openSelect(single);
        tapRow(select, "数学");
        tapRow(select, "英语");
        // In single mode the second tap replaces the first, so only id 3 comes back.
        assertEquals(Arrays.asList("3"), confirm(select, single));
        assertEquals("英语", single.getText());

        MenuSelectView multiple = menuSelectView(page, "科目", "false");
        multiple.setMenu(all);
        select = openSelect(multiple);
        // Confirming with nothing chosen shows a prompt and returns nothing.
        shadowOf(select).clickMenuItem(R.id.action_confirm);
        assertEquals("请选择！", lastToast());
        tapRow(select, "语文");
        tapRow(select, "英语");
        // Multiple mode returns both ids in list order; the view joins the titles and the ids with
        // commas.
        assertEquals(Arrays.asList("1", "3"), confirm(select, multiple));
        assertEquals("语文,英语", multiple.getText());
        assertEquals("1,3", multiple.getCode());
    }

    @Test
    public void filePickerBrowsesStorageFoldersAndReturnsThePickedFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root, "Documents");
        folder.mkdirs();
        // 1536 zero bytes make a file shown as 1.50 KB, since 1536 / 1024 = 1.5.
        Files.write(new File(folder, "plan.txt").toPath(), new byte[1536]);
        Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class));

        // Opens the picker from the page with request code 7.
        FilePickerUtils.getInstance().show(page, 7);
        Activity picker = host.settle();
        assertTrue(AppHost.describe(picker), picker instanceof FilePickerActivity);
        // A folder row shows how many items the folder holds, here the one file.
        assertTrue(AppHost.texts(row(picker, "Documents")).contains("1 项"));

        row(picker, "Documents").performClick();
        host.settle();
        assertTrue(AppHost.texts(row(picker, "plan.txt")).contains("1.50 KB"));

        // back_button returns from the folder to the parent listing.
        click(picker, "back_button");
        assertTrue(AppHost.texts(row(picker, "Documents")).contains("1 项"));

        row(picker, "Documents").performClick();
        host.settle();
        row(picker, "plan.txt").performClick();
        // Picking a file finishes the picker, returns to the page, and sets RESULT_OK with the
        // file's Uri.
        assertEquals(page, host.settle());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Uri.fromFile(new File(folder, "plan.txt")), shadowOf(picker).getResultIntent().getData());
    }

    // ---------------------------------------------------------------- steps

    /** Uploads through the backend's attachment API with the signed-in token; returns the file id. */
    private String upload(String name, byte[] bytes) throws Exception {
        // The form field is named "file" and typed application/pdf for any name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/pdf"), bytes)).build();
        // The signed-in token goes in the query string of the upload URL.
        Request request = new Request.Builder().post(body)
                .url(AppConstant.getServerAddress() + "api/att/upload?token=" + UserHelper.getInstance().getToken()).build();
        // try-with-resources closes the response once the file id has been read from data.id.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("id").getAsString();
        }
    }

    private Activity openDetail(String id, String name, String url) {
        // The extras carry a fixed size of 2048 bytes and the same name as both the new and the
        // original name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDetailActivity.class)
                .putExtra("fileId", id).putExtra("userId", UserHelper.getInstance().getMemberId())
                .putExtra("newName", name).putExtra("origName", name)
                .putExtra("fileSize", 2048L).putExtra("downloadUrl", url);
        Activity detail = host.start(intent);
        assertTrue(AppHost.describe(detail), detail instanceof FileDetailActivity);
        return detail;
    }

    /** The last intent handed to another app views the stored file through the file provider. */
    private void assertViewerOpened(String path, String type) {
        // The last intent is removed, so a later check sees only intents sent after this one.
        assertTrue("no viewer started", !host.outside.isEmpty());
        Intent intent = host.outside.remove(host.outside.size() - 1);
        Uri uri = intent.getData();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The authority is the app package followed by .fileprovider.
        assertEquals(AppConstant.getAppPage() + ".fileprovider", uri.getAuthority());
        assertTrue(uri.toString(), uri.getPath().endsWith(path));
        if (type != null) assertEquals(type, intent.getType());
        // The viewer must be granted read access to the Uri.
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** The view as a layout would inflate it, with its customer attributes. */
    private MenuSelectView menuSelectView(Activity page, String title, String single) {
        MenuSelectView v = new MenuSelectView(page, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mTitle, title).addAttribute(R.attr.mIsClick, "true")
                .addAttribute(R.attr.mIsSingle, single).build());
        // Making the view the page's content and settling lays it out, so its container can be
        // clicked.
        page.setContentView(v);
        host.settle();
        return v;
    }

    private Activity openSelect(MenuSelectView v) {
        // Tapping the container starts the select screen.
        v.findViewById(R.id.container).performClick();
        Activity select = host.settle();
        assertTrue(AppHost.describe(select), select instanceof AppMenuSelectActivity);
        return select;
    }

    /** Confirms, then hands the result to the view as its page's onActivityResult would; returns the ids. */
    private List<String> confirm(Activity select, MenuSelectView v) {
        shadowOf(select).clickMenuItem(R.id.action_confirm);
        host.settle();
        // The select screen is expected to finish with result code 1088 and the list under
        // mSelectedList.
        assertEquals(1088, shadowOf(select).getResultCode());
        ArrayList<AppMenu> chosen = shadowOf(select).getResultIntent().getParcelableArrayListExtra("mSelectedList");
        v.setSelectedMenu(chosen);
        List<String> ids = new ArrayList<>();
        for (AppMenu m : chosen) ids.add(m.getId());
        return ids;
    }

    private void tapRow(Activity select, String title) {
        // The row's container takes the click, not the row itself.
        row(select, title).findViewById(R.id.container).performClick();
        host.settle();
    }

    /** The list row showing the text. */
    private static View row(Activity activity, String text) {
        List<RecyclerView> lists = new ArrayList<>();
        // Every RecyclerView in the window is searched, and only its laid-out children count.
        findLists(activity.getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " on " + AppHost.describe(activity));
    }

    private static void findLists(View v, List<RecyclerView> out) {
        // A depth-first walk that collects lists nested at any depth.
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findLists(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
