package main;

import unnamed.RegionLayout;
import unnamed.BoxLayout;
import unnamed.Layout;
import unnamed.Motion;
import unnamed.Animation;

public final class ScrollableForm extends unnamed.AppForm {
    private int         step = 0; // Độ dịch chuyển mỗi lần cuộn.
    private Motion          scroller = null; // Biến hỗ trợ hiệu ứng cuộn.
    private ItemField   content = null;   // Hộp khuôn chứa nội dung bên trong của Form.
    private unnamed.AppForm  parent;

    protected final void a__2()
    {
        super.a__2();

        step = Math.max(10, b_11().h());

        int x_pos = 0;
        final int contentHeight = content.j();
        final int scrollRange = contentHeight - content.h();
        int mod = 1;

        // Adjust the step so that a whole number of steps covers the scroll range.
        while (x_pos < contentHeight + 30) {

            if ((x_pos = step * mod) > scrollRange - 30 &&
                x_pos < scrollRange + 30) {

                step = scrollRange / mod;
                return;
            }

            mod++;
        }
    }

    public final void a_9(int key)
    {
       final int _key = unnamed.DisplayManager.getInstance().getGameAction(key);

        switch(_key) {

            case 1: { // scroll up
                final int y = content.n_3();
                if (Math.abs(y) > 0)
                    startScroll(Math.max(y - step, 0));
                return;
            }

            case 2: { // back to the parent form
                 setTransitionOut(unnamed.ScreenTransition.create(0, true, 500));
                 parent.w();
                 }
                 return;

            case 6: { // scroll down
                final int y = content.n_3();
                if (content.j() - y - content.h() > 0)
                    startScroll(Math.min(y + step, content.j() - content.h()));
                return;
            }

            default:
                super.a_9(key);
                break;
        }
    }

    public ScrollableForm( docbaodidong docbaodidong, unnamed.AppForm parent) {

        this.parent = parent;

        super.setLayout(new RegionLayout());

        d(false);
        m(false);

        content = new ItemField(this, new BoxLayout(2));
        super.a("Center", content);
        registerAnimated((Animation)this);
    }

    public final boolean a_6() {

        boolean  updated = false;

        if (scroller != null) {

            final int xScroll = scroller.a_3();

            if(scroller.a_2())
                scroller = null;

            h(Math.max(0, Math.min(xScroll,
                                   content.j() - content.h()) ));

            updated = true;
        }

        return updated;
    }

    private void startScroll(int next_y)
    {
        scroller = Motion.create(content.n_3(), next_y, 400);
        scroller.a();
    }

    public final int n_3() {
        return content.n_3();
    }

    protected final void h(int val) {
        content.j(val);
    }

    // Đăng ký nhận sự kiện Click từ Item.
    public final void setLayout(Layout listener) { content.setLayout(listener); }

    public final void a_16(unnamed.Component item)  {
        content.a_16(item);
    }

}
