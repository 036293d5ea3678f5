/*
 * Robolectric tests of CommentActivity against the JSON file that the Firebase stub reads. One
 * test writes comments for two treks and checks that trek "3" lists only its own rows, in key
 * order, and that an activity destroyed before delivery shows none. The other checks that the add
 * and close buttons swap the comment panel's visibility. open builds the activity with the "trek"
 * extra and then idles the main looper, because the stub posts its data there instead of
 * delivering it at once.
 */
package com.evnonor.vyaratrekkingfestival.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnonor.vyaratrekkingfestival.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private CommentActivity open(String trek) {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("trek", trek)).setup().get();
        // Runs the stub's posted delivery; without this, the list would still be empty when the
        // caller reads it.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsEveryCommentOfTheTrekAndNoneOfAnother() throws Exception {
        File database = File.createTempFile("database", ".json");
        database.deleteOnExit();
        // Gson's lenient parser accepts the single quotes. Trek 3's keys are written "-b" before
        // "-a", yet Asha is expected first because children arrive sorted by key; trek 4's comment
        // must not appear.
        Files.writeString(database.toPath(), "{'comments': {"
                + "'trek3': {'-b': {'name': 'Ravi', 'comment': 'Steep'}, '-a': {'name': 'Asha', 'comment': 'Views'}},"
                + "'trek4': {'-c': {'name': 'Meena', 'comment': 'Muddy'}}}}");
        // The stub reads this path each time it delivers, so it has to be set before open.
        System.setProperty("firebase.database", database.getPath());

        ListView list = open("3").findViewById(R.id.commentList);
        // Makes the shadow ListView build one child view per adapter item, so getChildAt can reach
        // every row.
        shadowOf(list).populateItems();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.name)).getText()).append(": ")
                    .append(((TextView) row.findViewById(R.id.comment)).getText()).append("\n");
        }
        assertEquals("Asha: Views\nRavi: Steep\n", rows.toString());

        // The looper only idles after destroy, so the posted delivery runs with the activity gone;
        // a count of 0 shows the activity unregistered its listener, which the stub then skips.
        list = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("trek", "3"))
                .create().destroy().get().findViewById(R.id.commentList);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, list.getCount());
    }

    @Test
    public void addAndCloseButtonsToggleThePanel() {
        CommentActivity activity = open("5");
        View panel = activity.findViewById(R.id.addCommentLayout);
        View add = activity.findViewById(R.id.addCommentFab);
        View close = activity.findViewById(R.id.closeCommentFab);

        // The second click checks that close restores all three views to their starting state, not
        // just the panel.
        add.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.GONE, close.getVisibility());
    }
}
