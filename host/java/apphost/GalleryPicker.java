/*
 * Shows the media store's images as a scrolling list, newest modified first, each row a square
 * thumbnail beside the file's display name. Tapping a row returns RESULT_OK with that image's
 * content URI as the intent data and finishes.
 */
package apphost;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The phone's gallery app as it answers a pick of an image (ACTION_PICK): the media store's pictures, newest first,
 * each shown with its name; the one tapped goes back to the app as its content URI.
 */
public class GalleryPicker extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // 96 dp in pixels for this screen's density, e.g. 192 px at density 2.0; the name's left
        // padding is a sixth of it.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics());
        try (Cursor rows = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor, when no provider answers, leaves the list empty instead of failing.
            while (rows != null && rows.moveToNext()) {
                // Column 0 is _ID and column 1 DISPLAY_NAME, by the projection's order; an id of 3
                // gives the images URI ending in /3.
                Uri picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getLong(0));
                LinearLayout row = new LinearLayout(this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                // Each listener captures its own row's URI, so a tap returns the image on that
                // row.
                row.setOnClickListener(v -> {
                    setResult(RESULT_OK, new Intent().setData(picture));
                    finish();
                });
                ImageView thumb = new ImageView(this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumb.setImageURI(picture);
                row.addView(thumb, new LinearLayout.LayoutParams(size, size));
                TextView name = new TextView(this);
                name.setText(rows.getString(1));
                name.setPadding(size / 6, 0, 0, 0);
                row.addView(name);
                list.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
