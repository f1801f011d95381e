package com.obvotix.jobswipr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.obvotix.jobswipr.pojo.Tag;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.util.LoginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile editor against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorTest {

    private JobSwipeApplication app;

    @Before
    public void guest() throws Exception {
        Backend.use();
        app = (JobSwipeApplication) RuntimeEnvironment.getApplication();
        LoginHelper.newLogin(app);
    }

    private ProfileDetailActivity open(String tab, int pageView) throws Exception {
        final ProfileDetailActivity editor = Robolectric.buildActivity(ProfileDetailActivity.class,
                new Intent().putExtra("tab", tab)).setup().get();
        assertTrue(Backend.waitFor(() -> editor.findViewById(pageView) != null));
        return editor;
    }

    /** The user as the server now has it. */
    private User serverUser() throws Exception {
        LoginHelper.tryLogin(app);
        return app.getCurrentUser();
    }

    @Test
    public void theGeneralPageSavesContactDataAndCloses() throws Exception {
        final ProfileDetailActivity editor = open("general", R.id.save);
        ((FloatLabel) editor.findViewById(R.id.display_label)).getEditText().setText("Anna Berger");
        ((FloatLabel) editor.findViewById(R.id.email_label)).getEditText().setText("anna@example.org");
        ((FloatLabel) editor.findViewById(R.id.phone_label)).getEditText().setText("+43 1 234567");
        editor.findViewById(R.id.save).performClick();
        assertTrue("saved and closed", Backend.waitFor(editor::isFinishing));
        User saved = serverUser();
        assertEquals("Anna Berger", saved.getDisplayName());
        assertEquals("anna@example.org", saved.getGeneral().getEmail());
        assertTrue(app.getCurrentUser().isUserProfileCompleted());
    }

    @Test
    public void aSkillIsAddedOnTheSkillsPage() throws Exception {
        ProfileDetailActivity editor = open("skills", R.id.add_skill_button);
        ((AutoCompleteTextView) editor.findViewById(R.id.skill_input)).setText("Kotlin");
        editor.findViewById(R.id.add_skill_button).performClick();
        assertTrue(Backend.waitFor(() -> {
            for (Tag tag : app.getCurrentUser().getTags()) {
                if (tag.getName().equals("Kotlin")) {
                    return true;
                }
            }
            return false;
        }));
        assertEquals("Kotlin", serverUser().getTags().get(0).getName());
    }
}
