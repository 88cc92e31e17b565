/*
 * Stands in for a phone's media store. install registers it under the media authority and makes
 * GalleryPicker the activity that answers an image pick. onCreate draws four solid-colour PNGs
 * into DCIM/Camera on shared storage and records one row per picture in an in-memory files table.
 * Both query forms lead to rows, which matches the URI to all files, all images or one row by id
 * and runs the caller's selection, order and limit on that table; openFile and getType look up a
 * single row the same way.
 */
package apphost;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The phone's gallery: a few pictures taken with its camera (placeholder PNGs the host draws into shared storage,
 * DCIM/Camera) and the media store's rows for them, answered for the "media" authority as the phone's media
 * provider answers: the caller's selection, order and limit run on a database of those rows (files, images), and a
 * picture's content URI opens its file. The gallery app (GalleryPicker) answers an app's pick of an image.
 */
public class PhoneGallery extends ContentProvider {
    /**
     * Codes UriMatcher returns for the four path shapes; rows tells them apart to pick the filters
     * it adds.
     */
    private static final int FILES = 1;
    private static final int FILE = 2;
    private static final int IMAGES = 3;
    private static final int IMAGE = 4;
    /** The colour of each picture. */
    private static final Color[] SCENES = {
        new Color(0x87CEEB), new Color(0xFF8A65), new Color(0x26A69A), new Color(0xB39DDB),
    };
    private final UriMatcher paths = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteDatabase db;

    /** Draws the pictures, answers the media authority with their rows, and lets the gallery app answer a pick. */
    static void install(Application app) {
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
        ComponentName picker = new ComponentName(app, GalleryPicker.class);
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            pick.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, pick);
    }

    @Override
    public boolean onCreate() {
        paths.addURI(MediaStore.AUTHORITY, "*/file", FILES);
        paths.addURI(MediaStore.AUTHORITY, "*/file/#", FILE);
        paths.addURI(MediaStore.AUTHORITY, "*/images/media", IMAGES);
        paths.addURI(MediaStore.AUTHORITY, "*/images/media/#", IMAGE);
        // A null path gives an in-memory database, so the rows last only as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, media_type INTEGER,"
                + " width INTEGER, height INTEGER, duration INTEGER, orientation INTEGER, _size INTEGER,"
                + " _display_name TEXT, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER)");
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        for (int i = 0; i < SCENES.length; i++) {
            // Each picture gets a distinct file name built from its index.
            File picture = new File(camera, "IMG_2026120" + (i + 1) + "_1000" + i + ".png");
            try {
                // 480 by 360 pixels, the same numbers the width and height columns record.
                ImageIO.write(scene(SCENES[i], 480, 360), "png", picture);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Seconds since the epoch, set back (4 - i) hours: the first picture is 4 hours older,
            // the last 1 hour, so a DATE_MODIFIED DESC order lists the last picture first.
            long taken = picture.lastModified() / 1000 - (SCENES.length - i) * 3600L;
            ContentValues row = new ContentValues();
            row.put("_data", picture.getAbsolutePath());
            row.put("mime_type", "image/png");
            row.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            row.put("width", 480);
            row.put("height", 360);
            row.put("duration", 0);
            row.put("orientation", 0);
            row.put("_size", picture.length());
            row.put("_display_name", picture.getName());
            // All pictures share one bucket, identified by the hash of the lowercased camera
            // folder path.
            row.put("bucket_id", camera.getAbsolutePath().toLowerCase().hashCode());
            row.put("bucket_display_name", camera.getName());
            row.put("date_added", taken);
            row.put("date_modified", taken);
            db.insert("files", null, row);
        }
        return true;
    }

    /** A placeholder picture: one solid colour. */
    private static BufferedImage scene(Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        return image;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // A null Bundle becomes the empty one, so every missing key reads as null and means no
        // selection, order or limit.
        args = args != null ? args : Bundle.EMPTY;
        return rows(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return rows(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    /** The rows the path names that the caller's selection takes, in its order, at most its limit ("N offset M"). */
    private Cursor rows(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, String limit) {
        int path = paths.match(uri);
        if (path == UriMatcher.NO_MATCH) {
            // An unmatched path answers null; openFile then throws FileNotFoundException and
            // getType returns null.
            return null;
        }
        SQLiteQueryBuilder files = new SQLiteQueryBuilder();
        files.setTables("files");
        String[] args = selectionArgs != null ? selectionArgs : new String[0];
        // Images paths keep only rows of the image media type; files paths see every row.
        if (path == IMAGES || path == IMAGE) {
            files.appendWhere("media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        }
        // The builder's own WHERE comes before the caller's selection in the built SQL, so the id
        // must be the first argument: .../images/media/7 with args ["image/png"] runs with ["7",
        // "image/png"].
        if (path == FILE || path == IMAGE) {
            // the row's id, as the first argument
            files.appendWhere((path == IMAGE ? " AND " : "") + "_id = ?");
            String[] withId = new String[args.length + 1];
            withId[0] = uri.getLastPathSegment();
            System.arraycopy(args, 0, withId, 1, args.length);
            args = withId;
        }
        String sql = files.buildQuery(projection, selection, null, null, sortOrder, null);
        // The limit is added as text, so "2 offset 1" yields LIMIT 2 offset 1 after the ORDER BY.
        return db.rawQuery(limit == null ? sql : sql + " LIMIT " + limit, args);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Looks the file up through query, so the same URI rules apply; the descriptor is always
        // opened read-only, whatever mode asks.
        try (Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
            if (row == null || !row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        // The MIME type comes from the row, e.g. image/png; a URI with no row gives null.
        try (Cursor row = query(uri, new String[] {"mime_type"}, null, null, null)) {
            return row != null && row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The rows are fixed by onCreate: inserts answer null, and deletes and updates report 0
        // rows changed.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
