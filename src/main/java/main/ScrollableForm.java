/*
 * A form whose components sit in one inner container that scrolls by key presses with an animated
 * motion. doLayout picks the scroll step, handleKey starts a Motion toward the next offset, and
 * animate, called because the form registers itself as animated, applies the motion's value each
 * frame until it finishes. setLayout and addComponent are redirected to the inner container.
 */
package main;

import javax.microedition.lcdui.Canvas;

import unnamed.RegionLayout;
import unnamed.BoxLayout;
import unnamed.Layout;
import unnamed.Motion;

public final class ScrollableForm extends unnamed.AppForm {
    private int         step = 0; // Độ dịch chuyển mỗi lần cuộn.
    private Motion          scroller = null; // Biến hỗ trợ hiệu ứng cuộn.
    private ItemField   content = null;   // Hộp khuôn chứa nội dung bên trong của Form.
    private unnamed.AppForm  parent;

    protected final void doLayout()
    {
        super.doLayout();

        step = Math.max(10, getTitleComponent().getHeight());

        int offset = 0;
        final int contentHeight = content.getPreferredHeight();
        final int scrollRange = contentHeight - content.getHeight();
        int steps = 1;

        // Adjust the step so that a whole number of steps covers the scroll range.
        while (offset < contentHeight + 30) {

            // Example: step 20, preferred height 500, visible height 300 gives a range of 200; at
            // 9 steps the offset 180 lies within 30 of 200, so the step becomes 200 / 9 = 22. If
            // no multiple comes that close before the offset passes the content height plus 30,
            // the step stays as first computed.
            if ((offset = step * steps) > scrollRange - 30 &&
                offset < scrollRange + 30) {

                step = scrollRange / steps;
                return;
            }

            steps++;
        }
    }

    public final void handleKey(int key)
    {
       final int action = unnamed.DisplayManager.getInstance().getGameAction(key);

        switch(action) {

            case Canvas.UP: { // scroll up
                final int y = content.getScrollY();
                // Only scrolls when not already at the top, and never past 0.
                if (Math.abs(y) > 0)
                    startScroll(Math.max(y - step, 0));
                return;
            }

            case Canvas.LEFT: { // back to the parent form
                 setTransitionOut(unnamed.ScreenTransition.create(0, true, 500));
                 parent.show();
                 }
                 return;

            case Canvas.DOWN: { // scroll down
                final int y = content.getScrollY();
                // The space left below the view must be positive; the target is clamped to the
                // last offset.
                if (content.getPreferredHeight() - y - content.getHeight() > 0)
                    startScroll(Math.min(y + step, content.getPreferredHeight() - content.getHeight()));
                return;
            }

            default:
                super.handleKey(key);
                break;
        }
    }

    public ScrollableForm( docbaodidong docbaodidong, unnamed.AppForm parent) {

        this.parent = parent;

        // super is needed because this class redirects setLayout to the inner container.
        super.setLayout(new RegionLayout());

        setScrollable(false);
        setFocusable(false);

        content = new ItemField(this, new BoxLayout(2));
        super.addComponent("Center", content);
        registerAnimated(this);
    }

    public final boolean animate() {

        boolean  updated = false;

        if (scroller != null) {

            final int scrollY = scroller.getValue();

            // The value is read before the motion is dropped, so the final position is still
            // applied.
            if(scroller.isFinished())
                scroller = null;

            // Clamped to 0 .. preferred minus visible height; when the content fits, min gives a
            // negative number and max turns it into 0.
            setScrollY(Math.max(0, Math.min(scrollY,
                                   content.getPreferredHeight() - content.getHeight()) ));

            updated = true;
        }

        return updated;
    }

    private void startScroll(int nextY)
    {
        scroller = Motion.create(content.getScrollY(), nextY, 400);
        scroller.start();
    }

    public final int getScrollY() {
        return content.getScrollY();
    }

    protected final void setScrollY(int val) {
        content.setScrollY(val);
    }

    // The layout and the components are the content's.
    public final void setLayout(Layout layout) { content.setLayout(layout); }

    public final void addComponent(unnamed.Component item)  {
        content.addComponent(item);
    }

}
