package unnamed;

import java.io.IOException;

/**
 * A panel that shows only the logo image, placed in the center of a border layout.
 */
public final class LogoPanel extends AppForm
{
	private Image image;
	private Label logoView;
	
	public LogoPanel()
	{
		try
		{
			image = Image.createImage("/logo.png");
			logoView = new Label(image);
		}
		catch (IOException e) {}
		
		setLayout(new RegionLayout());
		setFocusable(false);
		setScrollable(false);
		logoView.setAlignment(4);
		addComponent("Center", logoView);
	}
}
