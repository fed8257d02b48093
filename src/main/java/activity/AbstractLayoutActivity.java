/*
 * Swaps the base activity's code-built render view for one inflated from a layout, which is
 * located by the id each subclass supplies.
 */
package activity;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class AbstractLayoutActivity extends AbstractSolitaireActivity {

    public abstract int getSurfaceViewId();

    public abstract int getLayoutId();

    @Override
    public void createSurfaceView() {
        super.setContentView(getLayoutId());

        this.surfaceView = (RenderSurfaceView) findViewById(getSurfaceViewId());
        this.surfaceView.setEGLConfigChooser(false);
        this.surfaceView.setRenderer(renderer);
    }

}
