/*
 * Builds one animation frame's drawing state (opacity, layout size, affine matrix, optional clip
 * path and shape list) from either a JSON object or a protobuf FrameEntity. Both constructors
 * first install defaults, so any field the source omits keeps a zero-size layout, an identity
 * matrix, no clip path and an empty shape list. Each field that is present then overwrites its
 * default. Shapes are converted one by one into ShapeInfo, and the clip path string into ClipPath.
 */
package app.svga.frame;

import android.graphics.Matrix;

import com.opensource.svgaplayer.proto.FrameEntity;
import com.opensource.svgaplayer.proto.Layout;
import com.opensource.svgaplayer.proto.ShapeEntity;
import com.opensource.svgaplayer.proto.Transform;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.svga.layout.Rect2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FrameInfo {
    public double alpha;

    public Matrix matrix;

    public ClipPath clipPath;

    public Rect2 layout;

    public List<ShapeInfo> shapes;

    public FrameInfo(JSONObject jSONObject) {
        if (jSONObject == null) {
            Intrinsics.checkParameterIsNotNull(null, "obj");
            throw null;
        }
        // Defaults are set before reading, so a missing "layout", "transform" or "shapes" key
        // leaves a usable value rather than null.
        this.layout = new Rect2(0.0d, 0.0d, 0.0d, 0.0d);
        this.matrix = new Matrix();
        this.shapes = CollectionsKt.emptyList();
        // A missing alpha reads as 0.0, which is fully transparent, not opaque.
        this.alpha = jSONObject.optDouble("alpha", 0.0);
        JSONObject layoutObject = jSONObject.optJSONObject("layout");
        if (layoutObject != null) {
            this.layout = new Rect2(layoutObject.optDouble("x", 0.0), layoutObject.optDouble("y", 0.0), layoutObject.optDouble("width", 0.0), layoutObject.optDouble("height", 0.0));
        }
        JSONObject transformObject = jSONObject.optJSONObject("transform");
        if (transformObject != null) {
            // The six affine values go into Android's row-major 3x3 layout: row one is a, c, tx,
            // row two is b, d, ty, and the last row is fixed at 0, 0, 1 so no perspective applies.
            // Missing a and d default to 1, so a transform with only tx=5 becomes a pure shift of
            // 5 along x.
            float[] values = new float[9];
            values[0] = (float) transformObject.optDouble("a", 1.0);
            values[1] = (float) transformObject.optDouble("c", 0.0);
            values[2] = (float) transformObject.optDouble("tx", 0.0);
            values[3] = (float) transformObject.optDouble("b", 0.0);
            values[4] = (float) transformObject.optDouble("d", 1.0);
            values[5] = (float) transformObject.optDouble("ty", 0.0);
            values[7] = values[6] = (float) 0.0;
            values[8] = (float) 1.0;
            this.matrix.setValues(values);
        }
        // optString yields an empty string for a missing key, so only a non-empty value creates a
        // ClipPath.
        String clipPathString = jSONObject.optString("clipPath");
        if (clipPathString != null && (clipPathString.length() > 0)) {
            this.clipPath = new ClipPath(clipPathString);
        }
        JSONArray shapeArray = jSONObject.optJSONArray("shapes");
        if (shapeArray != null) {
            ArrayList arrayList = new ArrayList();
            int length = shapeArray.length();
            for (int i = 0; i < length; i++) {
                // Array entries that are not JSON objects are skipped, so the shape list can be
                // shorter than the array.
                JSONObject shapeObject = shapeArray.optJSONObject(i);
                if (shapeObject != null) {
                    arrayList.add(new ShapeInfo(shapeObject));
                }
            }
            this.shapes = CollectionsKt.toList((Iterable) arrayList);
        }
    }

    public FrameInfo(FrameEntity frameEntity) {
        if (frameEntity == null) {
            Intrinsics.checkParameterIsNotNull(null, "obj");
            throw null;
        }
        this.layout = new Rect2(0.0d, 0.0d, 0.0d, 0.0d);
        this.matrix = new Matrix();
        this.shapes = CollectionsKt.emptyList();
        Float alphaValue = frameEntity.alpha;
        // The boxed alpha is unboxed through float, and null becomes 0.
        this.alpha = alphaValue != null ? alphaValue.floatValue() : 0.0f;
        Layout frameLayout = frameEntity.layout;
        if (frameLayout != null) {
            this.layout = new Rect2(frameLayout.x != null ? frameLayout.x.floatValue() : 0.0f, frameLayout.y != null ? frameLayout.y.floatValue() : 0.0f, frameLayout.width != null ? frameLayout.width.floatValue() : 0.0f, frameLayout.height != null ? frameLayout.height.floatValue() : 0.0f);
        }
        Transform transform = frameEntity.transform;
        if (transform != null) {
            float[] values = new float[9];
            values[0] = transform.a != null ? transform.a.floatValue() : 1.0f;
            values[1] = transform.c != null ? transform.c.floatValue() : 0.0f;
            values[2] = transform.tx != null ? transform.tx.floatValue() : 0.0f;
            values[3] = transform.b != null ? transform.b.floatValue() : 0.0f;
            values[4] = transform.d != null ? transform.d.floatValue() : 1.0f;
            values[5] = transform.ty != null ? transform.ty.floatValue() : 0.0f;
            values[6] = 0.0f;
            values[7] = 0.0f;
            values[8] = 1.0f;
            this.matrix.setValues(values);
        }
        String str = frameEntity.clipPath;
        if (str != null) {
            // an empty clip path is treated as absent
            String nonEmpty = str.length() > 0 ? str : null;
            if (nonEmpty != null) {
                this.clipPath = new ClipPath(nonEmpty);
            }
        }
        List<ShapeEntity> list = frameEntity.shapes;
        // Unlike the JSON path, a null shapes list here fails the check instead of falling back to
        // empty. Each element is likewise checked before it becomes a ShapeInfo.
        Intrinsics.checkExpressionValueIsNotNull(list, "obj.shapes");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ShapeEntity forEach : list) {
            Intrinsics.checkExpressionValueIsNotNull(forEach, "it");
            arrayList.add(new ShapeInfo(forEach));
        }
        this.shapes = arrayList;
    }
}
