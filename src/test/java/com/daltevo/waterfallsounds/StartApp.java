/*
 * Runs the app as a phone would, on a 480x800 dp mdpi screen, for a look at it outside the tests.
 * After Host's setup and launch it reports whether the catalog loaded, then renders the main
 * window to target/screen.png and prints what it shows. It then presses back and does the same for
 * the exit dialog in target/exit.png. print walks the view tree depth first and lists each visible
 * text, picture and seek bar by resource name.
 */
package com.daltevo.waterfallsounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part, launches MainActivity as a phone would, writes the screen to
 * target/screen.png and the exit dialog (back key) to target/exit.png, and prints what they hold.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.setUp();
		MainActivity activity = Host.launch();
		// The list stays null when the catalog was not loaded, for example when offline or after a
		// failed download.
		System.out.println("Catalog: " + (MainActivity.apps == null ? "not loaded"
				: MainActivity.apps.size() + " apps"));
		show("Main screen", activity.getWindow().getDecorView(), "target/screen.png");
		Host.pressBack(activity);
		show("Exit dialog", activity.exitDialog.getWindow().getDecorView(), "target/exit.png");
	}

	private static void show(String title, View view, String png) throws IOException {
		// At mdpi one dp is one pixel, so the bitmap takes the laid-out size of the view, about
		// the 480x800 screen for the main window.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Drawing gives real pixels only because the class runs in NATIVE graphics mode.
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(title + " (" + png + "):");
		print(view);
	}

	private static void print(View view) {
		// Views that are invisible or gone are skipped along with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Ids with 0x7f in the top byte are the app's own resources, so they have entry names such
		// as app1name; views with no id (-1) or with framework ids are named by class.
		String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f
				? view.getResources().getResourceEntryName(view.getId())
				: view.getClass().getSimpleName();
		// Buttons are TextViews too, so they print their labels; an empty text falls through to
		// the later checks.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + name + ": " + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println("  " + name + ": picture " + ((ImageView) view).getDrawable()
					.getIntrinsicWidth() + "x" + ((ImageView) view).getDrawable().getIntrinsicHeight());
		} else if (view instanceof android.widget.SeekBar) {
			android.widget.SeekBar bar = (android.widget.SeekBar) view;
			System.out.println("  " + name + ": volume " + bar.getProgress() + " of " + bar.getMax());
		}
		// Children are printed after their parent, depth first, in layout order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
