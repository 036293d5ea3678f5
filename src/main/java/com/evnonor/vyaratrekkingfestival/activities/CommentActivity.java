/*
 * Shows the comments stored for one trek as a live list, and shows or hides a panel for adding a
 * comment. onCreate reads the trek number from the launching intent and builds the database path
 * from it. It then binds a Firebase list adapter to that path, so each child is read as a
 * SingleComment and shown as its name and comment text. The adapter keeps listening to the
 * database until onDestroy calls cleanup on it. Both floating buttons share one click handler that
 * shows or hides the add-comment panel and swaps which button is visible.
 */
package com.evnonor.vyaratrekkingfestival.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseListAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evnonor.vyaratrekkingfestival.R;
import com.evnonor.vyaratrekkingfestival.singleelements.SingleComment;

public class CommentActivity extends AppCompatActivity implements View.OnClickListener {
    // -- UI --
    ListView commentListView;
    LinearLayout addCommentLayout;
    FloatingActionButton closeCommentButton, addCommentButton;
    FirebaseListAdapter<SingleComment> singleCommentFirebaseListAdapter;

    // -- Firebase --
    FirebaseDatabase database;
    DatabaseReference commentListRef;

    String passedTrekNo;
    Context mContext;
    String connection_mode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        mContext = this;

        // -- Getting Trek No from the Intent --
        passedTrekNo = getIntent().getStringExtra("trek");
        Log.d("Comments Trek No:", passedTrekNo);

        // -- Initializing UI Views --
        commentListView = (ListView) findViewById(R.id.commentList);
        addCommentLayout = (LinearLayout) findViewById(R.id.addCommentLayout);
        addCommentButton = (FloatingActionButton) findViewById(R.id.addCommentFab);
        addCommentButton.setOnClickListener(this);
        closeCommentButton = (FloatingActionButton) findViewById(R.id.closeCommentFab);
        closeCommentButton.setOnClickListener(this);

        // -- Setting up Firebase --
        database = FirebaseDatabase.getInstance();
        // The path joins the fixed prefix with the trek number, so a trek number of 3 gives
        // comments/trek3.
        commentListRef = database.getReference("comments/" + "trek" + passedTrekNo);

        // -- Setting up Firebase Adapters --
        singleCommentFirebaseListAdapter = new FirebaseListAdapter<SingleComment>(CommentActivity.this, SingleComment.class,
                R.layout.single_comment_list_item, commentListRef) {
            @Override
            protected void populateView(View v, SingleComment model, int position) {
                TextView name = (TextView) v.findViewById(R.id.name);
                TextView comment = (TextView) v.findViewById(R.id.comment);

                name.setText(model.getName());
                comment.setText(model.getComment());
            }
        };
        commentListView.setAdapter(singleCommentFirebaseListAdapter);
    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's database listener before the activity is torn down, so later updates
        // no longer reach this screen's views.
        singleCommentFirebaseListAdapter.cleanup();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Add opens the panel, and the visibility check swaps the buttons only when close was
        // hidden, so exactly one of the two stays visible.
        if (v == addCommentButton) {
            addCommentLayout.setVisibility(View.VISIBLE);
            if (closeCommentButton.getVisibility() == View.GONE) {
                closeCommentButton.setVisibility(View.VISIBLE);
                addCommentButton.setVisibility(View.GONE);
            }
        } else if (v == closeCommentButton) {
            addCommentLayout.setVisibility(View.GONE);
            if (addCommentButton.getVisibility() == View.GONE) {
                addCommentButton.setVisibility(View.VISIBLE);
                closeCommentButton.setVisibility(View.GONE);
            }
        }
    }
}
