/*
 * Drives the editing path under Robolectric: HomePage's camera and gallery results, gestures in
 * CropingFace, laying every sticker, switching and deleting stickers, adding and undoing text,
 * saving a JPEG and going back. Screens are chained with AppStartTest's open and follow, and since
 * each screen is built separately, results reach the caller only by being handed over with
 * receiveResult.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import static android.app.Activity.*;
import static android.graphics.Bitmap.Config.ARGB_8888;
import static android.view.MotionEvent.*;
import static com.zalbetro.tatoopotomkr.glvnyasngmmni.AppStartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Builds an event with one pointer per x, y pair, ids counting from 0; touch(ACTION_DOWN, 10,
     * 10) is one finger at (10, 10).
     */
    private static MotionEvent touch(int action, float... xy) {
        PointerProperties[] properties = new PointerProperties[xy.length / 2];
        PointerCoords[] coords = new PointerCoords[xy.length / 2];
        for (int i = 0; i < coords.length; i++) {
            properties[i] = new PointerProperties();
            properties[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button states, device, edge flags, source and flags are zero and
        // precision is 1, since the listeners read only the action and the pointers.
        return MotionEvent.obtain(0, 0, action, coords.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static Bitmap shown(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    private static SelectedImageActivity editor() {
        // The editor shows this bitmap when it opens, so a blank 200 by 200 one is set first.
        CropingFace.cropped = Bitmap.createBitmap(200, 200, ARGB_8888);
        return open(SelectedImageActivity.class, null);
    }

    @Test
    public void cameraAndGalleryPicturesOpenCropingFace() {
        HomePage home = open(HomePage.class, null);
        home.findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, ARGB_8888);
        // The thumbnail returned under data reaches CropingFace as the same object.
        shadowOf(home).receiveResult(camera, RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, CropingFace.picture);
        follow(home, CropingFace.class);

        // A 50 by 20 PNG is registered as the content behind this uri; a width of 50 after the
        // pick shows HomePage decoded that stream.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(50, 20, ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        home.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, RESULT_OK, new Intent().setData(uri));
        assertEquals(50, CropingFace.picture.getWidth());
        follow(home, CropingFace.class);

        shadowOf(home).receiveResult(pick, RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cropMovesPictureStoresFrameAndEditorShowsIt() {
        CropingFace.picture = Bitmap.createBitmap(400, 300, ARGB_8888);
        CropingFace crop = open(CropingFace.class, null);
        View picture = crop.findViewById(R.id.crop_image);
        picture.dispatchTouchEvent(touch(ACTION_DOWN, 10, 10));
        // One finger from (10, 10) to (30, 40) moves the picture by (20, 30).
        picture.dispatchTouchEvent(touch(ACTION_MOVE, 30, 40));
        assertEquals(20, picture.getTranslationX(), 0.01);
        assertEquals(30, picture.getTranslationY(), 0.01);
        // A second finger goes down at (10, 0), its pointer index 1 shifted into the action; both
        // fingers are mapped through the view's matrix, so the translation shifts them alike and
        // their difference stays (10, 0).
        picture.dispatchTouchEvent(touch(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 0, 0, 10, 0));
        // The difference becomes (0, 20): the distance doubles from 10 to 20 and the angle turns
        // from 0 to 90 degrees, giving scale 2 and rotation 90.
        picture.dispatchTouchEvent(touch(ACTION_MOVE, 0, 0, 0, 20));
        assertEquals(2, picture.getScaleX(), 0.01);
        assertEquals(90, picture.getRotation(), 0.01);

        View frame = crop.findViewById(R.id.crop_frame);
        crop.findViewById(R.id.crop).performClick();
        // The cropped bitmap takes the frame's size, however large the picture is.
        assertEquals(frame.getWidth(), CropingFace.cropped.getWidth());
        assertEquals(frame.getHeight(), CropingFace.cropped.getHeight());
        SelectedImageActivity editor = follow(crop, SelectedImageActivity.class);
        assertSame(CropingFace.cropped, shown(editor.findViewById(R.id.imageview_view1)));
    }

    /** Taps the sticker at position in Tattos_Activity; the editor lays that same image. */
    private static StickerView pick(SelectedImageActivity editor, int position) {
        editor.findViewById(R.id.TextView_txt).performClick();
        Tattos_Activity tattoos = follow(editor, Tattos_Activity.class);
        ImageView tapped = (ImageView) ((ViewGroup) tattoos.findViewById(R.id.grid)).getChildAt(position);
        tapped.performClick();
        assertTrue(tattoos.isFinishing());
        // The picker's result code and intent are passed to the editor by hand.
        shadowOf(editor).receiveResult(tattoos.getIntent(), shadowOf(tattoos).getResultCode(), shadowOf(tattoos).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup stickers = editor.findViewById(R.id.rreas);
        // A new sticker is laid as the last child of the sticker layer.
        StickerView sticker = (StickerView) stickers.getChildAt(stickers.getChildCount() - 1);
        // Equal resource ids show the editor turned the code and index back into the tapped image.
        assertEquals(shadowOf(tapped.getDrawable()).getCreatedFromResId(), shadowOf(sticker.getDrawable()).getCreatedFromResId());
        return sticker;
    }

    @Test
    public void everyStickerOfEveryCategoryIsLaid() {
        SelectedImageActivity editor = editor();
        // Eight arrays of two make 16 positions, so every code from 6 to 13 and both indices are
        // tried.
        for (int position = 0; position < 16; position++)
            pick(editor, position);
    }

    @Test
    public void stickerTouchSwitchesEditAndHandleDeletes() {
        SelectedImageActivity editor = editor();
        ViewGroup stickers = editor.findViewById(R.id.rreas);
        StickerView first = pick(editor, 0), second = pick(editor, 1);
        assertTrue(second.inEdit);
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f;
        // Both stickers start centred with second on top, so this drag takes second 100 to the
        // right and the next touch at the centre reaches first.
        stickers.dispatchTouchEvent(touch(ACTION_DOWN, x, y));
        stickers.dispatchTouchEvent(touch(ACTION_MOVE, x + 100, y));
        stickers.dispatchTouchEvent(touch(ACTION_UP, x + 100, y));

        stickers.dispatchTouchEvent(touch(ACTION_DOWN, x, y));
        // Touching first puts it in edit mode, takes second out of it, and brings first to the
        // front, the last of the two children.
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        assertSame(first, stickers.getChildAt(1));

        // The delete handle is drawn at the image's top right corner, here mapped through first's
        // matrix onto the layer.
        float[] handle = {first.getDrawable().getIntrinsicWidth(), 0};
        first.getImageMatrix().mapPoints(handle);
        stickers.dispatchTouchEvent(touch(ACTION_DOWN, handle[0], handle[1]));
        // The handle removes first, leaving second the only child.
        assertEquals(1, stickers.getChildCount());
        assertSame(second, stickers.getChildAt(0));
    }

    @Test
    public void textIsAddedAndUndone() {
        SelectedImageActivity editor = editor();
        editor.findViewById(R.id.text).performClick();
        AddText addText = follow(editor, AddText.class);
        addText.findViewById(R.id.done).performClick();
        // Done with an empty field only shows a toast and keeps AddText open.
        assertFalse(addText.isFinishing());
        assertEquals("Type some text first", ShadowToast.getTextOfLatestToast());

        ((EditText) addText.findViewById(R.id.edit_text)).setText("Rose");
        addText.findViewById(R.id.done).performClick();
        assertTrue(addText.isFinishing());
        // AddText returns code 5 with no intent.
        shadowOf(editor).receiveResult(addText.getIntent(), shadowOf(addText).getResultCode(), null);
        assertSame(AddText.finalBitmapText, shown(editor.findViewById(R.id.textadd)));
        editor.findViewById(R.id.undotext).performClick();
        assertNull(shown(editor.findViewById(R.id.textadd)));
    }

    @Test
    public void saveWritesJpegAndFinalDisplayShowsIt() throws Exception {
        SelectedImageActivity editor = editor();
        File folder = new File(Environment.getExternalStorageDirectory(), "tattophoto");
        // A plain file with the folder's name blocks the save, so it fails with a toast and starts
        // no screen.
        folder.createNewFile();
        editor.findViewById(R.id.save).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Once the file is gone, saving creates the folder and writes one image.
        folder.delete();
        editor.findViewById(R.id.save).performClick();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // 0xFF 0xD8 is the start-of-image marker that opens every JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The saved bitmap is as wide as the view fl1.
        assertEquals(editor.findViewById(R.id.fl1).getWidth(), SelectedImageActivity.finalbitl.getWidth());

        // FinalDisplay's image view is the only child of the content frame.
        ViewGroup content = follow(editor, FinalDisplay.class).findViewById(android.R.id.content);
        assertSame(SelectedImageActivity.finalbitl, shown(content.getChildAt(0)));
    }

    @Test
    public void backFromEditorOpensHomePage() {
        SelectedImageActivity editor = editor();
        // Back in the editor starts HomePage.
        editor.onBackPressed();
        follow(editor, HomePage.class);
    }
}
