/*
 * Handles four kinds of activity results for BackgroundFragment, chosen by the callbackId given at
 * construction. A picked image, delivered either inside an ActivityResult or as a bare Uri, goes
 * to ImageCropLauncher.startCrop. A crop result is downscaled and blurred, then saved as a
 * portrait file and as a landscape file rotated 90 degrees. It is recorded on the fragment as
 * selectedType 3 together with its path. Any other id treats the result as a permission map,
 * re-checks the fragment's permissions itself and, if all are granted, opens the system content
 * picker for images through galleryLauncher.
 */
package dev.norletor.controlcenter.framework.presentation.background;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.renderscript.RSRuntimeException;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

import com.yalantis.ucrop.UCrop;

import dev.norletor.controlcenter.util.DialogUtil;

import blur.BundleUtils;

import java.util.Map;

import app.util4.GuardUtils;

public final class BackgroundResultCallback implements ActivityResultCallback<Object> {
    // Selects which launcher result this callback handles
    public final int callbackId;
    /**
     * The fragment whose launchers, permission list and selection fields the branches read or
     * update.
     */
    public final BackgroundFragment fragment;

    public BackgroundResultCallback(BackgroundFragment backgroundFragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = backgroundFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Each case casts obj to the type it expects for that id, so pairing an id with a
        // different result type throws ClassCastException.
        switch (this.callbackId) {
            case 0: {
                ActivityResult result = (ActivityResult) obj;
                int typeNone = BackgroundFragment.TYPE_NONE;
                BackgroundFragment backgroundFragment = this.fragment;
                GuardUtils.requireNonNullParam(backgroundFragment, "this$0");
                GuardUtils.requireNonNullParam(result, "result");
                // -1 is Activity.RESULT_OK; a cancelled pick, or an intent without a data Uri,
                // ends here without starting a crop.
                if (result.getResultCode() == -1) {
                    Intent resultIntent = result.getData();
                    if (resultIntent != null) {
                        Uri data = resultIntent.getData();
                        if (data != null) {
                            ImageCropLauncher.startCrop(backgroundFragment, data);
                            return;
                        }
                    }
                }
                return;
            }
            case 1: {
                Uri uri = (Uri) obj;
                int typeNone = BackgroundFragment.TYPE_NONE;
                BackgroundFragment backgroundFragment = this.fragment;
                GuardUtils.requireNonNullParam(backgroundFragment, "this$0");
                // A null Uri means nothing was picked, so nothing happens.
                if (uri != null) {
                    ImageCropLauncher.startCrop(backgroundFragment, uri);
                    return;
                }
                return;
            }
            case 2: {
                ActivityResult result = (ActivityResult) obj;
                int typeNone = BackgroundFragment.TYPE_NONE;
                BackgroundFragment backgroundFragment = this.fragment;
                GuardUtils.requireNonNullParam(backgroundFragment, "this$0");
                int resultCode = result.getResultCode();
                // Result code 69 is accepted alongside RESULT_OK; a missing intent, output Uri or
                // path stops here without changing the fragment.
                if (resultCode == -1 || resultCode == 69) {
                    Intent resultIntent = result.getData();
                    if (resultIntent != null) {
                        Uri output = UCrop.getOutput(resultIntent);
                        // UCrop.getOutput reads the output Uri from the returned intent; only its
                        // file path is used, since both decodes below read from a file.
                        String path = output != null ? output.getPath() : null;
                        if (path != null) {
                            String filePath = path;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first decode only reads dimensions into options without
                            // allocating pixels, so the sample size can be chosen before the real
                            // decode.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(filePath, options);
                            int outHeight = options.outHeight;
                            int outWidth = options.outWidth;
                            int sampleSize = 1;
                            // sampleSize doubles while both halved dimensions divided by it stay
                            // at least 480, so whenever it doubles, both decoded sides stay at
                            // least 480; e.g. 2000x1500 gives halves 1000 and 750, doubles once to
                            // 2 (500 and 375) and stops, decoding about 1000x750. Images no larger
                            // than 480 on either side keep sample size 1.
                            if (outHeight > 480 || outWidth > 480) {
                                int halfHeight = outHeight / 2;
                                int halfWidth = outWidth / 2;
                                while (halfHeight / sampleSize >= 480 && halfWidth / sampleSize >= 480) {
                                    sampleSize *= 2;
                                }
                            }
                            options.inSampleSize = sampleSize;
                            options.inJustDecodeBounds = false;
                            Bitmap decodeFile = BitmapFactory.decodeFile(filePath, options);
                            GuardUtils.requireNotNullWithName(decodeFile, "decodeFile(filePath, options)");
                            Context context = backgroundFragment.requireContext();
                            GuardUtils.requireNotNullWithName(context, "requireContext()");
                            // size holds the decoded width and height; the loop sets blurred to
                            // null if either is 0 and makes the blurred copy only after both were
                            // checked.
                            int[] size = new int[2];
                            size[0] = decodeFile.getWidth();
                            size[1] = decodeFile.getHeight();
                            Bitmap blurred;
                            int dimension = 0;
                            while (true) {
                                if (dimension >= 2) {
                                    // A fresh ARGB_8888 bitmap of the same size receives the
                                    // decoded image, so the blur works on a mutable copy; the
                                    // scale factor of 1 leaves its size unchanged.
                                    blurred = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(blurred);
                                    canvas.scale(1.0f / ((float) 1), 1.0f / ((float) 1));
                                    Paint paint = new Paint();
                                    paint.setFlags(3);
                                    paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
                                    canvas.drawBitmap(decodeFile, 0.0f, 0.0f, paint);
                                    try {
                                        // BundleUtils.blur is tried first with radius 25; only an
                                        // RSRuntimeException moves to the software blur below,
                                        // which writes into the same bitmap.
                                        BundleUtils.blur(25, context, blurred);
                                    } catch (RSRuntimeException e) {
                                        // Software stack blur with radius 25 when RenderScript is unavailable
                                        int width = blurred.getWidth();
                                        int height = blurred.getHeight();
                                        int pixelCount = width * height;
                                        // pixels holds the ARGB image, while reds, greens and
                                        // blues hold the horizontal pass's output per channel for
                                        // the vertical pass to read, so memory is four ints per
                                        // pixel.
                                        int[] pixels = new int[pixelCount];
                                        blurred.getPixels(pixels, 0, width, 0, 0, width, height);
                                        int widthMax = width - 1;
                                        int heightMax = height - 1;
                                        int[] reds = new int[pixelCount];
                                        int[] greens = new int[pixelCount];
                                        int[] blues = new int[pixelCount];
                                        // edgeOffsets caches clamped positions 26 ahead of the
                                        // current one; it is filled on the first row and reused
                                        // for every row, then refilled on the first column and
                                        // reused for every column.
                                        int[] edgeOffsets = new int[Math.max(width, height)];
                                        // Each output divides a weighted sum by 676, the total of
                                        // the triangular weights 26-|offset| for offsets -25..25
                                        // (26 + 2×(1+…+25) = 676); the largest sum, 255×676 =
                                        // 172380, stays below the 256×676 = 173056 table size.
                                        int[] divTable = new int[173056];
                                        for (int i = 0; i < 173056; i++) {
                                            divTable[i] = i / 676;
                                        }
                                        // 51 slots form a ring holding the channel values of the
                                        // current window, 25 on each side of the centre.
                                        int[][] stack = new int[51][3];
                                        int pixelIndex = 0;
                                        int rowStart = 0;
                                        for (int y = 0; y < height; y++) {
                                            int redSum = 0;
                                            int greenSum = 0;
                                            int blueSum = 0;
                                            int redOutSum = 0;
                                            int greenOutSum = 0;
                                            int blueOutSum = 0;
                                            int redInSum = 0;
                                            int greenInSum = 0;
                                            int blueInSum = 0;
                                            // Seeds the window for x = 0: offsets below 0 repeat
                                            // the first pixel and offsets past the row end repeat
                                            // the last, so edges are extended rather than
                                            // darkened. Slots at offset 0 or less go into the out
                                            // sums (the leaving side) and the rest into the in
                                            // sums.
                                            for (int offset = -25; offset <= 25; offset++) {
                                                int pixel = pixels[pixelIndex + Math.min(widthMax, Math.max(offset, 0))];
                                                int[] entry = stack[offset + 25];
                                                // The masks extract red, green and blue from the
                                                // ARGB pixel; alpha is ignored here and kept from
                                                // the source in the vertical pass.
                                                entry[0] = (pixel & 16711680) >> 16;
                                                entry[1] = (pixel & 65280) >> 8;
                                                entry[2] = pixel & 255;
                                                int weight = 26 - Math.abs(offset);
                                                redSum += entry[0] * weight;
                                                greenSum += entry[1] * weight;
                                                blueSum += entry[2] * weight;
                                                if (offset > 0) {
                                                    redInSum += entry[0];
                                                    greenInSum += entry[1];
                                                    blueInSum += entry[2];
                                                } else {
                                                    redOutSum += entry[0];
                                                    greenOutSum += entry[1];
                                                    blueOutSum += entry[2];
                                                }
                                            }
                                            // stackPointer starts at the centre slot 25, matching
                                            // offset 0 of the seeded window.
                                            int stackPointer = 25;
                                            for (int x = 0; x < width; x++) {
                                                // The weighted sum looked up in the table gives the
                                                // blurred value at x, before the window slides one
                                                // step right.
                                                reds[pixelIndex] = divTable[redSum];
                                                greens[pixelIndex] = divTable[greenSum];
                                                blues[pixelIndex] = divTable[blueSum];
                                                redSum -= redOutSum;
                                                greenSum -= greenOutSum;
                                                blueSum -= blueOutSum;
                                                // Slot (stackPointer+26)%51 holds the value leaving
                                                // the window on the left; it is removed from the out
                                                // sums and overwritten with the pixel entering at
                                                // x+26, clamped to the last column.
                                                int[] entry = stack[(stackPointer + 26) % 51];
                                                redOutSum -= entry[0];
                                                greenOutSum -= entry[1];
                                                blueOutSum -= entry[2];
                                                if (y == 0) {
                                                    edgeOffsets[x] = Math.min(x + 26, widthMax);
                                                }
                                                int pixel = pixels[rowStart + edgeOffsets[x]];
                                                entry[0] = (pixel & 16711680) >> 16;
                                                entry[1] = (pixel & 65280) >> 8;
                                                entry[2] = pixel & 255;
                                                redInSum += entry[0];
                                                greenInSum += entry[1];
                                                blueInSum += entry[2];
                                                // Adding the in sums raises every incoming weight by
                                                // one; the centre then advances and the new centre
                                                // value moves from the in side to the out side,
                                                // keeping the triangular weighting for the next x.
                                                redSum += redInSum;
                                                greenSum += greenInSum;
                                                blueSum += blueInSum;
                                                stackPointer = (stackPointer + 1) % 51;
                                                int[] next = stack[stackPointer % 51];
                                                redOutSum += next[0];
                                                greenOutSum += next[1];
                                                blueOutSum += next[2];
                                                redInSum -= next[0];
                                                greenInSum -= next[1];
                                                blueInSum -= next[2];
                                                pixelIndex++;
                                            }
                                            rowStart += width;
                                        }
                                        // The vertical pass runs the same sliding window down each
                                        // column over the horizontal results, giving a separable
                                        // blur of radius 25 in both directions.
                                        for (int x = 0; x < width; x++) {
                                            int rowOffset = -25 * width;
                                            int redSum = 0;
                                            int greenSum = 0;
                                            int blueSum = 0;
                                            int redOutSum = 0;
                                            int greenOutSum = 0;
                                            int blueOutSum = 0;
                                            int redInSum = 0;
                                            int greenInSum = 0;
                                            int blueInSum = 0;
                                            for (int offset = -25; offset <= 25; offset++) {
                                                // rowOffset starts 25 rows above the top and max(0,
                                                // …) clamps it to row 0; it stops advancing at
                                                // heightMax, so images shorter than the window
                                                // repeat their last row instead of reading past the
                                                // arrays.
                                                int index = Math.max(0, rowOffset) + x;
                                                int[] entry = stack[offset + 25];
                                                entry[0] = reds[index];
                                                entry[1] = greens[index];
                                                entry[2] = blues[index];
                                                int weight = 26 - Math.abs(offset);
                                                redSum += reds[index] * weight;
                                                greenSum += greens[index] * weight;
                                                blueSum += blues[index] * weight;
                                                if (offset > 0) {
                                                    redInSum += entry[0];
                                                    greenInSum += entry[1];
                                                    blueInSum += entry[2];
                                                } else {
                                                    redOutSum += entry[0];
                                                    greenOutSum += entry[1];
                                                    blueOutSum += entry[2];
                                                }
                                                if (offset < heightMax) {
                                                    rowOffset += width;
                                                }
                                            }
                                            int target = x;
                                            int stackPointer = 25;
                                            for (int y = 0; y < height; y++) {
                                                // Writes the final colour back into pixels, keeping
                                                // the original alpha byte and replacing the three
                                                // colour bytes.
                                                pixels[target] = (pixels[target] & -16777216) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                                                redSum -= redOutSum;
                                                greenSum -= greenOutSum;
                                                blueSum -= blueOutSum;
                                                int[] entry = stack[(stackPointer + 26) % 51];
                                                redOutSum -= entry[0];
                                                greenOutSum -= entry[1];
                                                blueOutSum -= entry[2];
                                                if (x == 0) {
                                                    // Row offsets 26 rows below, clamped to the last row
                                                    // and pre-multiplied by width, are computed on the
                                                    // first column and reused for the others.
                                                    edgeOffsets[y] = Math.min(y + 26, heightMax) * width;
                                                }
                                                int index = edgeOffsets[y] + x;
                                                entry[0] = reds[index];
                                                entry[1] = greens[index];
                                                entry[2] = blues[index];
                                                redInSum += entry[0];
                                                greenInSum += entry[1];
                                                blueInSum += entry[2];
                                                redSum += redInSum;
                                                greenSum += greenInSum;
                                                blueSum += blueInSum;
                                                stackPointer = (stackPointer + 1) % 51;
                                                int[] next = stack[stackPointer];
                                                redOutSum += next[0];
                                                greenOutSum += next[1];
                                                blueOutSum += next[2];
                                                redInSum -= next[0];
                                                greenInSum -= next[1];
                                                blueInSum -= next[2];
                                                target += width;
                                            }
                                        }
                                        // Copies the blurred pixels into the bitmap, which the
                                        // code after the loop saves in both orientations.
                                        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
                                    }
                                    break;
                                }
                                // Reached only while dimension is 0 or 1; a zero width or height
                                // leaves blurred null instead of creating a bitmap.
                                if (size[dimension] == 0) {
                                    blurred = null;
                                    break;
                                }
                                dimension++;
                            }
                            GuardUtils.requireNotNullWithName(blurred, "of(context, bitmap, factor)");
                            Matrix matrix = new Matrix();
                            // The landscape copy is the blurred bitmap rotated 90 degrees;
                            // createBitmap with this matrix returns a new bitmap with width and
                            // height swapped.
                            matrix.postRotate(90.0f);
                            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(blurred, 0, 0, blurred.getWidth(), blurred.getHeight(), matrix, true);
                            GuardUtils.requireNotNullWithName(bitmapCreateBitmap, "createBitmap(bitmap, 0, …map.height, matrix, true)");
                            FragmentActivity verticalActivity = backgroundFragment.requireActivity();
                            GuardUtils.requireNotNullWithName(verticalActivity, "requireActivity()");
                            // The unrotated blur is saved as bg_vertical.jpg and the rotated one
                            // as bg_horizontal.jpg; requireActivity throws if the fragment is no
                            // longer attached.
                            DialogUtil.saveBitmapToFile(verticalActivity, blurred, "bg_vertical.jpg");
                            FragmentActivity horizontalActivity = backgroundFragment.requireActivity();
                            GuardUtils.requireNotNullWithName(horizontalActivity, "requireActivity()");
                            DialogUtil.saveBitmapToFile(horizontalActivity, bitmapCreateBitmap, "bg_horizontal.jpg");
                            // Both fields are set only after the two files are written;
                            // galleryPath holds the cropped image's path, not the paths of the
                            // blurred files.
                            backgroundFragment.selectedType = 3;
                            backgroundFragment.galleryPath = filePath;
                            return;
                        }
                    }
                }
                return;
            }
            default: {
                Map map = (Map) obj;
                int typeNone = BackgroundFragment.TYPE_NONE;
                BackgroundFragment backgroundFragment = this.fragment;
                GuardUtils.requireNonNullParam(backgroundFragment, "this$0");
                // The map's values are not read; each permission in the fragment's own list is
                // re-checked, and a detached fragment or any permission whose check is not 0
                // (granted) ends without opening the picker.
                String[] permissions = backgroundFragment.permissions;
                int length = permissions.length;
                int index = 0;
                while (index < length) {
                    String permission = permissions[index];
                    GuardUtils.requireNonNullParam(permission, "permission");
                    FragmentActivity activity = backgroundFragment.getActivity();
                    if (activity == null || ContextCompat.checkSelfPermission(activity, permission) != 0) {
                        return;
                    } else {
                        index++;
                    }
                }
                // All permissions are granted here, so an ACTION_GET_CONTENT intent for any image
                // type goes through galleryLauncher.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                backgroundFragment.galleryLauncher.launch(intent);
                return;
            }
        }
    }
}
