/*
 * Blurs a bitmap with RenderScript's blur intrinsic and writes the result back into that same
 * bitmap.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/** RenderScript blur; throws RSRuntimeException where RenderScript is unavailable. */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Blurs bitmap in place with the given radius (1 to 25). */
    @SuppressWarnings("deprecation")
    public static void blur(int radius, Context context, Bitmap bitmap) {
        // A new RenderScript context is made on every call and destroyed in finally, even when a
        // step throws.
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            // The intrinsic works on four 8-bit channels, so the bitmap's allocation must have
            // that element type, as an ARGB_8888 bitmap does.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);
            // The blur reads input and writes a separate output; copying output back over the
            // source is what makes the blur happen in place.
            output.copyTo(bitmap);
            script.destroy();
            output.destroy();
            input.destroy();
        } finally {
            rs.destroy();
        }
    }
}
