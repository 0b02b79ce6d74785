/*
 * Two Robolectric tests drive the profile edit screen. The first reaches it from the Me tab
 * through the avatar next to the nickname. It picks an avatar by running the album picker and then
 * the crop screen by hand, in that order. It then sets the nickname, gender and birth date through
 * their dialogs and saves. It checks the toast, a single "update_user_info" bus event, and the
 * user stored in the session. The second test enters nicknames the rules refuse and expects a
 * toast for each, the 15-character cap, and an unchanged session. Logging out after each test
 * resets the shared UserSession.
 */
package com.evbebex.guliguli.account.bind;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.AbstractHeaderEditBinding;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.EditInfoActivity;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.widget.IndexSelectDialog;
import com.mlsdev.rximagepicker.HiddenActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import io.android.rx.bus.RxBus;
import io.reactivex.observers.TestObserver;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.account.bind.Screens.find;
import static com.evbebex.guliguli.account.bind.Screens.next;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing the profile: an avatar picked from the album is cropped and uploaded, and the nickname,
 * gender and birth date chosen go to the shop on save; nicknames the rules refuse are not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logOut() {
        UserSession.getInstance().logout();
    }

    @Test
    public void editsTheProfileFromTheMineTab() throws Exception {
        logIn("demo@example.com", "demo1234");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The bus is subscribed to before anything is saved so that the event is captured; it is
        // counted at the end.
        TestObserver<String> updated = RxBus.getDefault().receiveEvent(String.class, "update_user_info").test();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app)).setup().get();
        tap(root(main), "Me");
        idleUntil(() -> texts(root(main)).contains("Demo|"));
        ((View) find(root(main), "Demo").getParent()).findViewById(R.id.image_view).performClick();
        EditInfoActivity edit = next(main, EditInfoActivity.class);
        View form = root(edit);

        form.findViewById(R.id.rl_avatar).performClick();
        // Tapping the avatar row opens an IndexSelectDialog that offers the image sources.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof IndexSelectDialog);
        tap(root(ShadowDialog.getLatestDialog()), "Choose from album");
        // The image path is resolved against the test's working directory.
        pickFromAlbum(edit, "stubs/server/shopserver/img/blue.png");
        crop(edit);
        // After the crop, the upload finishes asynchronously and the avatar becomes a URL under
        // the server's "uploads/" path.
        idleUntil(() -> avatarOf(edit).startsWith(server.url() + "uploads/"));

        find(form, "Demo").setText("Demo2");
        form.findViewById(R.id.rl_gender).performClick();
        // Wheel value 1 shows as "Female" and is saved as gender 2, as the checks below show.
        choose(ShadowDialog.getLatestDialog(), 1);
        form.findViewById(R.id.rl_birthday).performClick();
        // The three wheels take year, month and day in that order, giving "1990-01-01".
        choose(ShadowDialog.getLatestDialog(), 1990, 1, 1);
        idleUntil(() -> texts(form).contains("Demo2|Gender|Female|Birthday|1990-01-01|"));
        tap(form, "Save");

        idleUntil(edit::isFinishing);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // Saving must post exactly one user-update event.
        updated.assertValueCount(1);
        UserEntity saved = UserSession.getInstance().getUser();
        assertEquals("Demo2", saved.getNickname());
        assertEquals(2, saved.getGender());
        assertEquals("1990-01-01", saved.getBirthDate());
        assertEquals(avatarOf(edit), saved.getAvatar());
    }

    @Test
    public void nicknamesTheRulesRefuseAreNotSent() {
        logIn("demo@example.com", "demo1234");
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, EditInfoActivity.newIntent(app)).setup().get();
        View form = root(edit);
        EditText name = ((AbstractHeaderEditBinding) edit.getBinding()).nameEdit;
        // Each pair holds a nickname and the toast expected for it. The empty name, the
        // digits-only name and the name with an underscore each hit a different rule.
        String[][] refused = {
                {"", "Please enter a nickname"},
                {"12345", "Nickname cannot be digits only"},
                {"ab_c", "Nickname may contain only letters and digits"},
        };
        for (String[] each : refused) {
            name.setText(each[0]);
            tap(form, "Save");
            assertEquals(each[1], ShadowToast.getTextOfLatestToast());
        }
        // typing a sixteenth character takes it away again
        name.setText("abcdefghijklmno");
        // The cursor is placed at the end so that the appended character goes through the field's
        // text watcher, as typing would.
        name.setSelection(15);
        name.getText().append("p");
        assertEquals("Names can be at most 15 characters", ShadowToast.getTextOfLatestToast());
        assertEquals("abcdefghijklmno", name.getText().toString());
        assertFalse(edit.isFinishing());
        // None of the refused names reached the session; it still holds "Demo".
        assertEquals("Demo", UserSession.getInstance().getUser().getNickname());
    }

    /** The album, started by the picker, answers with the Uri of this image. */
    private static void pickFromAlbum(Activity host, String image) throws Exception {
        // The picker launches asynchronously, so the wait lasts until a launch is queued; its
        // HiddenActivity is then built from that Intent.
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        HiddenActivity picker = Robolectric.buildActivity(HiddenActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        File photo = new File(picker.getCacheDir(), "album.png");
        // The image is copied into the picker's cache so that a file Uri can be handed back as the
        // album's answer.
        Files.copy(Paths.get(image), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent album = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The next plain started activity is cleared as well, so it is not left queued for later
        // reads.
        shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album request is answered with RESULT_OK and the copied file's Uri.
        shadowOf(picker).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** The crop screen the app started crops the picked image and answers the app. */
    private static void crop(Activity host) {
        // The crop request is waited on, then the plain launch queue is cleared before the
        // for-result request is taken.
        idleUntil(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        shadowOf(host).getNextStartedActivity();
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        // UCropActivity is expected to have set RESULT_OK during setup; that result is then passed
        // back to the host.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(host).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Turns the picker's wheels to these values and confirms. */
    private static void choose(Dialog picker, int... values) {
        // Wheels are taken in view order, so values must follow it; a dialog with fewer wheels
        // than values fails on get.
        List<NumberPicker> wheels = views(root(picker), NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tap(root(picker), "OK");
    }

    private static String avatarOf(EditInfoActivity edit) {
        // The avatar field may hold null before any image is set; an empty string keeps the
        // startsWith check in the wait from failing.
        String avatar = ((ProfileEditViewModel) edit.getViewModel()).avatar.get();
        return avatar == null ? "" : avatar;
    }
}
