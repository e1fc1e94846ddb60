/*
 * Animation that turns a view about its Y axis between two angles while moving it along the
 * camera's Z axis. On each frame, applyTransformation interpolates the angle and builds a matrix
 * with the Camera created in initialize. It then scales the matrix's perspective terms by the
 * screen density and moves the pivot to centerX, centerY. The framework calls initialize before
 * the first frame, which is when camera gets its value.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.ContextThemeWrapper;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕Y轴的3D翻转动画
 */
public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private final float density;
    private Camera camera;

    /**
     * @param depthZ  Z轴平移距离
     * @param reverse true 时由近及远平移，false 时由远及近
     */
    public Rotate3dAnimation(ContextThemeWrapper context, float fromDegrees, float toDegrees,
                             float centerX, float centerY, float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
        // Density is read once here, and the context itself is not kept.
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The angle is linear in interpolatedTime, so going from 0 to 90 gives 45 degrees at 0.5.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore bracket the changes, so each frame starts the camera from the same
        // state.
        camera.save();
        if (reverse) {
            // With depthZ 300, reverse moves from 0 to 300 over the run, and otherwise the move
            // goes from 300 down to 0.
            camera.translate(0.0f, 0.0f, depthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The camera works in pixels at a fixed distance, so the perspective terms are scaled by
        // the density to keep the same depth on dense screens.
        float[] values = new float[9];
        matrix.getValues(values);
        values[Matrix.MPERSP_0] = values[Matrix.MPERSP_0] / density;
        values[Matrix.MPERSP_1] = values[Matrix.MPERSP_1] / density;
        matrix.setValues(values);
        // The pre and post translations make the rotation turn about centerX, centerY instead of
        // the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
