/*
 * Shows one match passed in through the arguments bundle under the key "match": onCreate unpacks
 * it, and onCreateView inflates match_details and calls populateViews. populateViews first hides
 * every state panel and then shows one. It picks the job-ad panel when the job is in JOBAD mode,
 * and otherwise goes by the match's action token: company step, done, cancelled, other job, or an
 * in-progress or timed-out task. Server calls run through RetryTask, which is given a provider
 * method found by reflection and reports back through a Handler.Callback. The host is cast to
 * DetailMatchActivity to reach its toolbar menu.
 */
package com.obvotix.jobswipr;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.provider.JobProvider;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.ActionItemHelper;
import com.obvotix.jobswipr.viewHelper.ActionItemArrayAdapter;
import com.obvotix.jobswipr.viewHelper.CompanyLogoTransform;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.util.Date;

public class MatchDetailFragment extends Fragment {

    /**
     * Set in onCreate from the arguments; populateViews and every listener read it and expect it
     * to be non-null.
     */
    Match match;
    /**
     * Assigned in onCreateView before populateViews runs; the click listeners and callbacks
     * capture it to find views later.
     */
    View rootView;

    /**
     * An empty public constructor lets the framework recreate the fragment; the match then comes
     * back from the saved arguments.
     */
    public MatchDetailFragment() {
    }

    /**
     * Packing the match into the arguments as a Parcelable, rather than a field, lets it survive
     * the fragment being recreated.
     */
    public static MatchDetailFragment newInstance(Match match) {
        MatchDetailFragment fragment = new MatchDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("match", match);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: everything is hidden first, then exactly one branch below makes its own
     * panels visible.
     */
    private void populateViews() {
        // When the fragment is not attached, nothing is populated, because the branches cast and
        // call the activity.
        if (getActivity() != null) {
            ImageView companyLogo = (ImageView) rootView.findViewById(R.id.companyLogo);

            // Glide.with(this) ties the image load to the fragment's lifecycle.
            Glide.with(this).load(match.getJob().getJobLogo()).into(companyLogo);

            TextView txtJobDetailTitle = (TextView) rootView.findViewById(R.id.JobDetailTitle);
            txtJobDetailTitle.setText(match.getJob().getName());

            TextView txtJobDetailCompanyName = (TextView) rootView.findViewById(R.id.JobDetailCompanyName);
            txtJobDetailCompanyName.setText(match.getJob().getCompany().getName());

            final View actionButton = rootView.findViewById(R.id.action);
            // With no current action object the button closes the activity; otherwise it opens
            // that action through ActionItemHelper.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (match.getCurrentActionObject() == null)
                        getActivity().finish();
                    else
                        ActionItemHelper.openActionItem(getActivity(), match);
                }
            });

            //reset all to invisible
            rootView.findViewById(R.id.action_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.matches_rounds_title).setVisibility(View.GONE);
            rootView.findViewById(R.id.finished_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.delete_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.job_ad_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.principal_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.other_job_container).setVisibility(View.GONE);
            // Whatever the layout defaults are, only the panels a branch turns back on stay
            // visible.
            actionButton.setVisibility(View.GONE);

            //hide the image and text
            companyLogo.setVisibility(View.GONE);
            // Logo, title and company name stay hidden in every branch, since nothing below makes
            // them visible again.
            rootView.findViewById(R.id.JobDetailTitle).setVisibility(View.GONE);
            rootView.findViewById(R.id.JobDetailCompanyName).setVisibility(View.GONE);

            // Job mode is checked before the action token, so a job ad shows the ad panel whatever
            // its token is.
            if (match.getJob().getMode() == Job.MODE.JOBAD) {
                // The toolbar may not exist yet, so the send-link menu item is only shown when it
                // does.
                if (((DetailMatchActivity) getActivity()).toolbar != null)
                    ((DetailMatchActivity) getActivity()).toolbar.getMenu().findItem(R.id.action_send_application_link).setVisible(true);
                rootView.findViewById(R.id.job_ad_container).setVisibility(View.VISIBLE);
                Log.d("jobAD", "ID = " + match.getJob().getId());
                Log.d("jobAD", "URL = " + match.getJob().getFinishUrl());
                rootView.findViewById(R.id.jobAdShowLink).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A missing URL is thrown into the same catch, so a single toast
                            // covers no URL, a bad URI and having no activity to open it.
                            if (match.getJob().getFinishUrl() == null) {
                                throw new Exception("no url");
                            }
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(match.getJob().getFinishUrl())));
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Sorry, something is wrong with this job. Please contact support", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                rootView.findViewById(R.id.jobAdSendApplicationLink).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //check quick apply status
                        if (((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().getGeneral() != null && ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().getGeneral().getEmail() != null) {
                            // The button is disabled while the request runs and is enabled again
                            // only when the callback reports failure.
                            rootView.findViewById(R.id.jobAdSendApplicationLink).setEnabled(false);
                            //Where we track the result
                            Handler.Callback responseCallback = new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message message) {

                                    // The result can arrive after the fragment is detached; then
                                    // it is dropped without touching any views.
                                    if (getActivity() == null)
                                        return false;

                                    // message.obj is read as a Boolean; on success the user's
                                    // email replaces "[email]" in the confirmation text.
                                    if ((boolean) message.obj) {
                                        Snackbar.make(getActivity().findViewById(R.id.container), getString(R.string.match_details_send_application_link_resultSuccess).replace("[email]", ((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().getGeneral().getEmail()), Snackbar.LENGTH_LONG).show();
                                    } else {
                                        // On failure an indefinite snackbar stays until dismissed,
                                        // and the button is enabled again for a retry.
                                        View layout = getActivity().findViewById(R.id.container);
                                        rootView.findViewById(R.id.jobAdSendApplicationLink).setEnabled(true);
                                        Snackbar.make(layout, R.string.service_error, Snackbar.LENGTH_INDEFINITE).show();
                                    }
                                    return true;
                                }
                            };

                            // These parameter types select JobProvider.sendApplicationLink(Job)
                            // for the reflective lookup; if they don't match its declared
                            // signature, NoSuchMethodException is thrown and no task starts.
                            Class[] paramJobDef = new Class[1];
                            paramJobDef[0] = Job.class;

                            try {
                                RetryTask task = new RetryTask(getActivity(), JobProvider.getInstance(), JobProvider.class.getDeclaredMethod("sendApplicationLink", paramJobDef),
                                        responseCallback, getActivity().getApplication());
                                // The job is the single argument RetryTask hands to the reflected
                                // method.
                                task.execute(match.getJob());
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Snackbar.make(getActivity().findViewById(R.id.container), R.string.quickApplyNoDomain, Snackbar.LENGTH_SHORT).setAction(R.string.button_share, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //go to main page

                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    // CLEAR_TOP reuses an existing MainActivity and closes the
                                    // activities above it, and passes "0" under the
                                    // "forwardSelection" extra.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("forwardSelection", "0");
                                    startActivity(intent);
                                }
                            }).show();
                        }
                    }
                });

            } else if (match.getActionToken() == Match.ACTIONTOKEN.COMPANY) {
                //its company step
                if (match.getCurrentRoundObject() == null || match.getCurrentRoundResultObject() == null) {//principal
                    // The principal panel shows when either the current round or its result object
                    // is missing.
                    rootView.findViewById(R.id.principal_container).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.PrincipalDetailScore)).setText(getString(R.string.match_details_principal_message).replace("[approvedSkills]", String.valueOf(((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().getTotalVotes())).replace("[approvedPeople]", String.valueOf(((JobSwipeApplication) getActivity().getApplication()).getCurrentUser().getUniqueVotes())));

                    rootView.findViewById(R.id.PrincipalShareButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //Where we track the result
                            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                            progressDialog.setTitle(getString(R.string.match_details_principal_share_spinner));
                            progressDialog.show();
                            Handler.Callback responseCallback = new Handler.Callback() {
                                @Override
                                public boolean handleMessage(final Message message) {

                                    // A null result means no link was returned, and isAdded skips
                                    // the dialog once the fragment is detached; otherwise the link
                                    // string fills [link] in both the subject and the text.
                                    if (message.obj != null && isAdded()) {
                                        new AlertDialog.Builder(getActivity())
                                                .setMessage(getString(R.string.match_details_principal_share_result))
                                                .setPositiveButton(getString(R.string.demand_demand_share), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent sharingIntent = new Intent();
                                                        sharingIntent.setAction(Intent.ACTION_SEND);
                                                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.demand_share_subject).replace("[link]", (String) message.obj));
                                                        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.demand_share_message).replace("[link]", (String) message.obj));
                                                        sharingIntent.setType("text/plain");
                                                        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.demand_share_intent_title)));
                                                    }
                                                })
                                                .show();
                                    }
                                    progressDialog.dismiss();
                                    return true;
                                }
                            };

                            // An empty parameter array selects the no-argument
                            // getPersonalSkillUrl.
                            Class[] paramUserDef = new Class[0];

                            try {
                                RetryTask task = new RetryTask(getActivity(), UserProvider.getInstance(), UserProvider.class.getDeclaredMethod("getPersonalSkillUrl", paramUserDef),
                                        responseCallback, getActivity().getApplication());
                                task.execute();
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            }
                        }
                    });


                } else {//companyStep
                    // Rounds are shown 1-based: a current round of 0 displays as 1.
                    rootView.findViewById(R.id.matches_rounds_title).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.matches_rounds_title)).setText(getString(R.string.matches_rounds_title).replace("[round]", String.valueOf(match.getCurrentRound() + 1)));
                    ((TextView) rootView.findViewById(R.id.completion_bar_text)).setText(getString(R.string.matches_demandCount).replace("[action]", "" + match.getCurrentRoundDoneActions()).replace("[totalActions]", "" + match.getCurrentRoundTotalActions()));
                    ((TextView) rootView.findViewById(R.id.matches_rounds)).setText(getString(R.string.matches_rounds).replace("[round]", "" + (match.getCurrentRound() + 1)));
                    ListView actionList = (ListView) rootView.findViewById(R.id.matches_rounds_items);
                    //add list tasks for round
                    ActionItemArrayAdapter adapter = new ActionItemArrayAdapter(getActivity(), R.layout.action_item_list_item, match.getCurrentRoundObject().getActions(), match.getCurrentRoundResultObject().getActions());
                    actionList.setAdapter(adapter);

                    rootView.findViewById(R.id.action_container).setVisibility(View.VISIBLE);
                }
            } else if (match.getActionToken() == Match.ACTIONTOKEN.DONE) {
                // The done panel shows the finish link when a URL exists and the main contact, or
                // the company when there is none.
                rootView.findViewById(R.id.finished_container).setVisibility(View.VISIBLE);
                //Done
                companyLogo.setVisibility(View.GONE);
                rootView.findViewById(R.id.JobDetailTitle).setVisibility(View.GONE);
                rootView.findViewById(R.id.JobDetailCompanyName).setVisibility(View.GONE);
                if (((DetailMatchActivity) getActivity()).toolbar != null)
                    ((DetailMatchActivity) getActivity()).toolbar.getMenu().findItem(R.id.action_send_application_link).setVisible(true);

                // The link shows only when a finish URL exists, yet the dialog checks again,
                // because it reads the URL at tap time.
                if (match.getJob().getFinishUrl() != null) {
                    rootView.findViewById(R.id.doneJobLink).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.doneJobLink).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The dialog can't be dismissed with back or an outside tap, so the
                            // user has to pick one of the two buttons.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(getString(R.string.match_detail_job_link_title))
                                    .setMessage(getString(R.string.match_detail_job_link_message))
                                    .setPositiveButton(getString(R.string.match_detail_job_link_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                if (match.getJob().getFinishUrl() == null) {
                                                    throw new Exception("no url");
                                                }
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(match.getJob().getFinishUrl())));
                                            } catch (Exception e) {
                                                Toast.makeText(getActivity(), "Sorry, something is wrong with this job. Please contact support", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    })
                                    .setNegativeButton(getString(R.string.match_detail_job_link_dismiss), new DialogInterface.OnClickListener() {
                                        // The dismiss button only closes the dialog.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setCancelable(false)
                                    .show()
                                    .setCanceledOnTouchOutside(false);
                        }
                    });
                } else
                    rootView.findViewById(R.id.doneJobLink).setVisibility(View.GONE);


                TextView contactName = (TextView) rootView.findViewById(R.id.FinishedDetailContactName);
                ImageView contactLogo = (ImageView) rootView.findViewById(R.id.FinishedDetailContactPicture);
                // With a main contact, their name and photo are shown, the photo passed through
                // CompanyLogoTransform keyed by company id; without one, the company name and job
                // logo are shown instead.
                if (match.getJob().getMainContact() != null) {
                    contactName.setText(match.getJob().getMainContact().getDisplayName());
                    Glide.with(this).load(match.getJob().getMainContact().getImage()).centerCrop().transform(new CompanyLogoTransform(getActivity(), match.getJob().getCompany().getId())).crossFade().into(contactLogo);

                } else {
                    contactName.setText(match.getJob().getCompany().getName());
                    Glide.with(this).load(match.getJob().getJobLogo()).fitCenter().crossFade().into(contactLogo);
                }


            } else if (match.getActionToken() == Match.ACTIONTOKEN.CANCEL) {

                //Cancelled
                if (((DetailMatchActivity) getActivity()).toolbar != null)
                    ((DetailMatchActivity) getActivity()).toolbar.getMenu().findItem(R.id.action_send_application_link).setVisible(true);
            } else if (match.getActionToken() == Match.ACTIONTOKEN.OTHERJOB) {

                //Other job
                if (((DetailMatchActivity) getActivity()).toolbar != null)
                    ((DetailMatchActivity) getActivity()).toolbar.getMenu().findItem(R.id.action_send_application_link).setVisible(true);
                // Other-job matches show their own panel, and the send-link menu item becomes
                // visible when a toolbar exists.
                rootView.findViewById(R.id.other_job_container).setVisibility(View.VISIBLE);

            } else {

                //check if current task is timed out
                Date curDate = new Date();
                // Timed out when start time plus the action's time (taken as seconds) lies in the
                // past. Example: start 10:00:00 and time 300 give a deadline of 10:05:00, so at
                // 10:06:00 the difference is -60000 and the delete panel shows. Without both
                // action objects or a start time the task never counts as timed out.
                if ((match.getCurrentActionResultObject() != null && match.getCurrentActionResultObject().getStartTime() != null && match.getCurrentActionObject() != null) && (((match.getCurrentActionResultObject().getStartTime().getTime() + (match.getCurrentActionObject().getTime() * 1000L) - curDate.getTime())) < 0)) {
                    // A timed-out task shows only the delete panel; the action button and list
                    // stay hidden.
                    rootView.findViewById(R.id.delete_container).setVisibility(View.VISIBLE);
                    if (((DetailMatchActivity) getActivity()).toolbar != null)
                        ((DetailMatchActivity) getActivity()).toolbar.getMenu().findItem(R.id.action_send_application_link).setVisible(true);

                } else {
                    // A running task shows the action button, the progress text and the round's
                    // action list.
                    actionButton.setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.completion_bar_text)).setText(getString(R.string.matches_demandCount).replace("[action]", "" + match.getCurrentRoundDoneActions()).replace("[totalActions]", "" + match.getCurrentRoundTotalActions()));
                    //print round info
                    ((TextView) rootView.findViewById(R.id.matches_rounds)).setText(getString(R.string.matches_rounds).replace("[round]", "" + (match.getCurrentRound() + 1)));

                    //add actions to ui
                    ListView actionList = (ListView) rootView.findViewById(R.id.matches_rounds_items);
                    ActionItemArrayAdapter adapter = new ActionItemArrayAdapter(getActivity(), R.layout.action_item_list_item, match.getCurrentRoundObject().getActions(), match.getCurrentRoundResultObject().getActions());
                    actionList.setAdapter(adapter);
                    // A tap on any row opens the match's current action; the tapped position isn't
                    // used.
                    actionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (match.getCurrentActionObject() != null) {
                                ActionItemHelper.openActionItem(getActivity(), match);
                            }
                        }
                    });

                    rootView.findViewById(R.id.action_container).setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to come from newInstance, since the match is read only from the
        // arguments.
        match = getArguments().getParcelable("match");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.match_details, container, false);
        // Must run after rootView is assigned, because populateViews looks up every view through
        // it.
        populateViews();
        return rootView;
    }
}
