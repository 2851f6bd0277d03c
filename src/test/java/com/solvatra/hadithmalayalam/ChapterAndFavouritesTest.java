/*
 * Opens chapter 2 and the favourites screen and checks their rows, the row actions and the two
 * clipboard copiers. It also checks the star button, which adds a favourite at once but removes
 * one only after a confirming dialog. In the copied data, chapter 2 holds hadiths 3, 4 and 5, of
 * which 4 and 5 start as favourites, and the favourites screen shows 2, 4 and 5.
 */
package com.solvatra.hadithmalayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatra.hadithmalayalam.helper.ClipboardCopier;
import com.solvatra.hadithmalayalam.helper.ToastClipboardCopier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChapterAndFavouritesTest extends AppTest {

    /**
     * Hadith 4's text, also used by the search tests.
     */
    static final String ANGER = "The strong man is not the one who wrestles, but the one who controls himself in anger. (Sahih al-Bukhari 6114)";
    static final String SMILE = "Your smiling in the face of your brother is charity. (Jami at-Tirmidhi 1956)";

    private RecyclerView openList(int drawerRow) {
        start();
        pick(drawerRow);
        return activity.findViewById(R.id.recycler_view);
    }

    private static int star(View row) {
        // The resource the star's drawable was made from, which tells which star icon is shown.
        return shadowOf(((ImageView) row.findViewById(R.id.favButton)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void chapterRowShowsTheChapterNameAndItsHadithsAtTheDrawerSizePlusTwo() {
        RecyclerView list = openList(2);
        assertEquals("സ്വഭാവം ", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertEquals(3, list.getChildCount());
        TextView text = row(list, 1).findViewById(R.id.contTextView);
        assertEquals(ANGER, text.getText().toString());
        // 18sp is the settings' 16 plus two; the drawer uses plus one.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, activity.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01f);
    }

    @Test
    public void chapterStarAddsAndAfterYesRemovesAFavouriteAndNoKeepsIt() {
        RecyclerView list = openList(2);
        // Hadith 3 is not a favourite, so the star adds it at once with no dialog.
        row(list, 0).findViewById(R.id.favButton).performClick();
        idle();
        assertEquals(1, fav(3));
        assertEquals("Added to Favourite List", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.book_star_24, star(row(list, 0)));

        row(list, 1).findViewById(R.id.favButton).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.app_name), dialog.getTitle().toString());
        assertEquals(activity.getString(R.string.empfav), dialog.getMessage().toString());
        // No leaves hadith 4 a favourite.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, fav(4));

        row(list, 1).findViewById(R.id.favButton).performClick();
        // Yes clears fav and swaps the icon back.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, fav(4));
        assertEquals("Removed from Favourite List", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_star_white_24dp, star(row(list, 1)));
    }

    @Test
    public void favouritesScreenListsFavouritesAndYesRemovesOne() {
        // Row 4 is the favourites screen.
        RecyclerView list = openList(4);
        assertEquals(3, list.getChildCount());
        assertEquals(ANGER, ((TextView) row(list, 1).findViewById(R.id.contTextView)).getText().toString());

        row(list, 1).findViewById(R.id.favButton).performClick();
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, fav(4));
        // The removed row leaves the list at once, and hadith 5 moves up to row 1.
        assertEquals(2, list.getChildCount());
        assertEquals(SMILE, ((TextView) row(list, 1).findViewById(R.id.contTextView)).getText().toString());
    }

    @Test
    public void rowActionsCopyShareWhatsappAndFacebookInBothLists() {
        start();
        // Row 1 in both lists is hadith 4, under chapter 2's second title.
        for (int drawerRow : new int[]{2, 4}) {
            pick(drawerRow);
            checkRowActions(activity, row((RecyclerView) activity.findViewById(R.id.recycler_view), 1), "സ്വഭാവം 2", ANGER);
        }
    }

    @Test
    public void copyingEmptyTextShowsEmptySelectionAndLeavesTheClipboard() {
        start();
        new ToastClipboardCopier(activity).copyText("kept");
        // Empty text is refused with a toast and leaves the clipboard holding kept.
        new ToastClipboardCopier(activity).copyText("");
        assertEquals("Empty Selection", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so the next check sees ClipboardCopier's own.
        ShadowToast.reset();
        new ClipboardCopier(activity).copyText("");
        assertEquals("Empty Selection", ShadowToast.getTextOfLatestToast());
        assertEquals("kept", clip(activity));
        // ClipboardCopier copies without the confirming toast that ToastClipboardCopier shows.
        new ClipboardCopier(activity).copyText("quiet");
        assertEquals("quiet", clip(activity));
        assertFalse(ShadowToast.showedToast("Copied to Clipboard \nquiet"));
    }
}
