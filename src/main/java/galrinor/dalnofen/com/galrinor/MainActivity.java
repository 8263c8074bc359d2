/*
 * Hosts three fragments in one container. onCreate adds them all in one transaction and wires each
 * button to show, and show makes exactly one of them visible while hiding the rest. The
 * conversation fragment also has its own field, so contact-picker results can be forwarded to it.
 */
package galrinor.dalnofen.com.galrinor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dalnofen.galrinor.R;

/**
 * Home screen after registration: the conversation, news and profile fragments, one button each.
 * All three are added once and shown or hidden, so the conversation keeps its state.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * A typed reference to fragments[0], so onActivityResult can call it without a cast.
     */
    QuestionAnswerActivity conversation;
    Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        conversation = new QuestionAnswerActivity();
        fragments = new Fragment[]{conversation, new NewsActivity(), new ProfileActivity()};
        // commitNow attaches them synchronously, so show(0) below finds all three already added.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragments[0])
                .add(R.id.container, fragments[1])
                .add(R.id.container, fragments[2])
                .commitNow();
        int[] buttons = {R.id.btnconversation, R.id.btnnews, R.id.btnprofile};
        for (int i = 0; i < buttons.length; i++) {
            // Copied into a final local because the listener needs a fixed index while i keeps
            // changing.
            final int shown = i;
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(shown);
                }
            });
        }
        // Until this call all three fragments are visible on top of each other; this leaves only
        // the conversation showing.
        show(0);
    }

    /**
     * An index outside 0..2 hides all three fragments.
     */
    public void show(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index)
                transaction.show(fragments[i]);
            else
                transaction.hide(fragments[i]);
        }
        transaction.commitNow();
    }

    /**
     * Call starts the contact picker on this activity with request code 1; its result goes on to
     * the conversation fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1)
            conversation.onActivityResult(requestCode, resultCode, data);
    }
}
