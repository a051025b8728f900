package main;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import unnamed.am;
import unnamed.an;
import unnamed.aw;
import unnamed.bd;
import unnamed.bs;

final class ChannelLoader2
    implements Runnable
{
    private final CategoryForm form;

    ChannelLoader2(CategoryForm channelform)
    {
        form = channelform;
    }

    public final void run()
    {
        try
        {
            CategoryForm.setDisplay(form, new am());
            CategoryForm.getDisplay(form).f_4().a(aw.a(6, 6, 0xffbb77));
            CategoryForm.getDisplay(form).a(unnamed.ah.a(1, true, 400));
            CategoryForm.getDisplay(form).b(unnamed.ah.a(1, false, 400));
            unnamed.aj lblInfo = new unnamed.aj(bs.o);
            CategoryForm.getDisplay(form).a_16(lblInfo);
            bd lblImage = new bd(an.a("/wait-circle.png"));
            CategoryForm.getDisplay(form).a_16(lblImage);
            CategoryForm.getDisplay(form).e(new MainMenuCommand2(this, bs.n));
            int i = (unnamed.o.a().c_3() - (CategoryForm.getDisplay(form).b_11().j() + CategoryForm.getDisplay(form).a_19().j() + lblImage.j())) / 2;
            CategoryForm.getDisplay(form).a(i, i, 10, 10, false, false);
            bs.a((new StringBuilder("")).append(bs.a).append("/Channel/channel.gz").toString(), true);
            bs.c_2.removeAllElements();
            CategoryForm.setXmlStream(form, new ByteArrayInputStream(bs.a_6));
            InputStreamReader inputstreamreader;
            unnamed.n parser;
            for(inputstreamreader = new InputStreamReader(CategoryForm.getXmlStream(form), "UTF-8"), parser = new unnamed.n(), parser.a(inputstreamreader), parser.b_3(), parser.a(2, null, "channels"); parser.b_3() != 3; CategoryForm.parseCategory(parser));
            parser.a(3, null, "channels");
            parser.a_6();
            parser.a(1, null, null);
        } catch(Exception e) {
            CategoryForm.setWaiting(form, true);
            CategoryForm.getMainForm(form).FrmMain.w();
        } finally {
            CategoryForm.getDisplay(form).x();

            if(bs.a_6 == null) {
                bs.a(CategoryForm.getMainForm(form).FrmMain);
            } else {
                form.buildLayout();
            }
        }

    }

    static CategoryForm getLoaderForm(ChannelLoader2 ChannelLoader)
    {
        return ChannelLoader.form;
    }
}
