/*
 * Drives the search screen and the title list it opens. Results come from typing text and pressing
 * Enter or the search button, and tapping a result adds the title list as a second child of
 * container_body. Checks cover one row per matching title, the keyboard closing only on Enter, the
 * no-match case, and numbered rows with their actions. They also cover stars going by each row's
 * own fav and rebinding leaving no extra open handles on the database file.
 */
package com.solvatra.hadithmalayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class SearchAndTitleListTest extends AppTest {

    private ViewGroup screen(int index) {
        // Index 0 is the search screen and index 1 the title list opened from a result.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.container_body)).getChildAt(index);
    }

    /** Types the text on the search screen and presses Enter; the result list. */
    private ListView search(String text) {
        start();
        // Row 5 is search.
        pick(5);
        EditText field = activity.findViewById(R.id.searchText);
        field.setText(text);
        // Enter runs the search, reacting to the key-down event.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return screen(0).findViewById(R.id.listView);
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Searches "brother" and taps the second result: the title list of chapter 2. */
    private ListView openTitleList() {
        ListView results = search("brother");
        tap(results, row(results, 1));
        return screen(1).findViewById(R.id.listView);
    }

    @Test
    public void searchListsOneRowPerTitleMatchingContentsOrTags() {
        ListView results = search("brother");
        // Each title appears once, even when several of its hadiths match.
        assertEquals(3, results.getAdapter().getCount());
        assertEquals("നിയ്യത്ത് 1", text(results, 0, R.id.hcont));
        assertEquals("സ്വഭാവം 2", text(results, 1, R.id.hcont));
        assertEquals("അറിവ് 3", text(results, 2, R.id.hcont));
    }

    @Test
    public void keysOtherThanEnterLeaveTheKeyboardOpen() {
        search("brother");
        EditText field = activity.findViewById(R.id.searchText);
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(field, 0);
        // Delete passes through and leaves the keyboard up; only Enter hides it.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void searchButtonWithNoMatchShowsToastAndEmptyList() {
        ListView results = search("brother");
        ((EditText) activity.findViewById(R.id.searchText)).setText("zzqx");
        // The search button runs the search for the new text. With no match, the toast shows and
        // the earlier results are cleared.
        activity.findViewById(R.id.imageButton).performClick();
        assertEquals("\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d7e  \u0d24\u0d3f\u0d30\u0d1e\u0d4d\u0d1e \u0d35\u0d3e\u0d15\u0d4d\u0d15\u0d4d  \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32",
                ShadowToast.getTextOfLatestToast());
        // The list's adapter is removed rather than replaced by an empty one.
        assertNull(results.getAdapter());
    }

    @Test
    public void tappedResultOpensThatTitleWithHeaderLineAndNumberedRows() throws IOException {
        ListView rows = openTitleList();
        // The toolbar title becomes the tapped result's title.
        assertEquals("സ്വഭാവം 2", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        TextView header = screen(1).findViewById(R.id.headText);
        assertEquals("സ്വഭാവം ", header.getText().toString());
        assertEquals(R.drawable.linegreen, shadowOf(header.getBackground()).getCreatedFromResId());
        assertEquals(3, rows.getAdapter().getCount());
        // Rows are numbered as position plus one, so row 1 shows 2. before its text.
        assertEquals("2. " + ChapterAndFavouritesTest.ANGER, text(rows, 1, R.id.contTextView));
        checkRowActions(activity, row(rows, 1), "സ്വഭാവം 2", ChapterAndFavouritesTest.ANGER);

        // Binding the rows again leaves no more handles on the database file open.
        long open = openDatabaseFiles();
        ((BaseAdapter) rows.getAdapter()).notifyDataSetChanged();
        // row idles first, so the rebinding happens before the second count.
        row(rows, 0);
        assertTrue(openDatabaseFiles() <= open);
    }

    /** The process's open file descriptors on the app's database file. */
    private static long openDatabaseFiles() throws IOException {
        // Each entry in /proc/self/fd is a link to a file the process has open, so this count
        // works only on Linux.
        try (Stream<Path> files = Files.list(Paths.get("/proc/self/fd"))) {
            return files.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().endsWith("Hadiths1.db");
                } catch (IOException e) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void titleListStarAddsOnOneRowRemovesAfterYesAndNoKeepsEachByItsOwnFav() {
        ListView rows = openTitleList();
        // Hadith 3 has fav 0, so the star adds it with no dialog; the toast here says Bookmark.
        row(rows, 0).findViewById(R.id.favButton).performClick();
        idle();
        assertEquals(1, fav(3));
        assertEquals("Added to Bookmark ", ShadowToast.getTextOfLatestToast());

        row(rows, 1).findViewById(R.id.favButton).performClick();
        // Hadith 4 has fav 1, so a dialog asks first, and Yes clears it.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, fav(4));
        assertEquals("Removed from Bookmark ", ShadowToast.getTextOfLatestToast());

        row(rows, 2).findViewById(R.id.favButton).performClick();
        // Hadith 5 is also 1, and No keeps it. Each row goes by its own value, not by the rows
        // tapped before it.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, fav(5));
    }
}
