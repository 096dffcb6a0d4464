/*
 * Shows the about screen and reacts to its taps. onCreate applies the app's orientation and theme,
 * inflates the layout and marks the version text for beta builds. Each other public method either
 * toggles the changelog or opens an outside target: it builds a Uri and passes it to startActivity
 * with ACTION_VIEW, so the system picks the app that opens it. Every method catches any exception
 * and hands it to ErrorDisplay with the class name, a code and a method name, so a failed tap
 * shows an error instead of ending the activity.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actAbout extends Activity {

	/**
	 * Whether the changelog also shows its recent part; each new instance starts collapsed.
	 */
	private boolean changelogExpanded = false;

	/**
	 * Each tap flips the state. Expanding sets the label to the base text followed by the recent
	 * text and the button to the "less" string; collapsing shows only the base text and the "more"
	 * string. The tapped view is cast to TextView, so any other view type ends in the catch.
	 */
	public void changelog(final View view) {
		try {
			TextView label = (TextView) findViewById(R.id.changelog);
			TextView button = (TextView) view;

			String startChangelog = getResources().getString(R.string.changelog);

			if (!changelogExpanded) {
				changelogExpanded = true;

				String endChangelog = getResources().getString(
						R.string.changelog_recent);
				String changeLogLink = getResources().getString(
						R.string.changelog_less);

				label.setText(startChangelog + endChangelog);
				button.setText(changeLogLink);
			} else {
				changelogExpanded = false;

				String changeLogLink = getResources().getString(
						R.string.changelog_more);

				label.setText(startChangelog);
				button.setText(changeLogLink);
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAbout", "a1", 14, "changelog", e);
		}
	}

	/**
	 * The public void(View) form is what Android requires for a handler named in a layout's
	 * onClick attribute. If no installed app can view the Uri, startActivity throws and the error
	 * goes to ErrorDisplay.
	 */
	public void facebook(final View view) {
		try {
			Uri uri = Uri
					.parse("http://www.facebook.com/pages/example-page/100000000000000");

			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAbout", "a1", 8, "facebook", e);
		}
	}

	public void google(final View view) {
		try {
			Uri uri = Uri
					.parse("https://plus.google.com/100000000000000000000");

			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAbout", "a1", 9, "google", e);
		}
	}

	public void locus(final View view) {
		try {
			// A market: Uri opens a store listing, so it needs a store app that can handle it.
			Uri uri = Uri.parse("market://details?id=menion.android.locus");

			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAbout", "a1", 12, "mygeotools", e);
		}
	}

	public void mail(final View view) {
		try {
			String email = getResources().getString(R.string.app_contact);
			// The mailto: prefix turns the contact string from resources into an address that a
			// mail app opens.
			Uri uri = Uri.parse("mailto:" + email);

			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAbout", "a1", 6, "mail", e);
		}
	}

	public void mygeotools(final View view) {
		try {
			Uri uri = Uri.parse("http://www.tools-site.example");

			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAbout", "a1", 11, "mygeotools", e);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			gccApplication app = (gccApplication) this.getApplication();
			if (app.hasOrientation())
				this.setRequestedOrientation(app.getOrientation());

			Settings settings = new Settings(this);
			// setTheme runs before setContentView so the inflated views take the chosen theme.
			setTheme(settings.themeResource);
			setContentView(R.layout.about);

			// Beta builds get " Pro" appended to the version text the layout already holds.
			if (settings.isBeta()) {
				TextView beta = (TextView) findViewById(R.id.about_version);
				beta.append(" Pro");
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAbout", "a1", 1, "onCreate", e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		try {
			return MenuHelper.inflateAboutMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAbout", "a1", 2,
					"onCreateOptionsMenu", e);
		}

		// Reached only after an exception; false tells Android not to show the menu.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		try {
			if (MenuHelper.handleMenuItem(this, item)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAbout", "a1", 3,
					"onOptionsItemSelected", e);
		}

		// Items that MenuHelper does not handle, or that failed, get the default handling.
		return super.onOptionsItemSelected(item);
	}

	public void twitter(final View view) {
		try {
			Uri uri = Uri.parse("http://www.twitter.com/example_account");

			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAbout", "a1", 10, "twitter", e);
		}
	}

	public void website(final View view) {
		try {
			String adress = getResources().getString(R.string.app_website);
			Uri uri = Uri.parse(adress);

			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actAbout", "a1", 7, "website", e);
		}
	}

}
