/*
 * Builds the profile section for one job entry and one education entry: it inflates the form,
 * attaches suggestion, picker and checkbox listeners, fills the fields from the cached current
 * user, and on save validates, converts and submits both entries. onCreateView stores the inflated
 * view in rootView and then calls bindData, and saveData reads the same views, so both depend on
 * onCreateView having run first. saveData checks the job fields, hands a changed job to a
 * RetryTask, then checks the education fields the same way, and calls saveCallback only when both
 * pass. After each submission the cached user's list is replaced by a one-element list holding the
 * new entry, which the next bindData and the next change check read.
 */
package com.obvotix.jobswipr;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;

import com.iangclifton.android.floatlabel.FloatLabel;
import com.obvotix.jobswipr.pojo.Company;
import com.obvotix.jobswipr.pojo.JobPosition;
import com.obvotix.jobswipr.pojo.School;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.pojo.UserEducation;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

	public class ProfileDetailActivity$ProfileFragmentJobAndEducation extends Fragment implements SaveableSection{
		
		/**
		 * Inflated layout, set in onCreateView; bindData and saveData look up every field through
		 * it, so calling either one before onCreateView would fail on a null view.
		 */
		View rootView;
		
		/**
		 * Maps a 1-based month to its full name in the default locale, e.g. 3 reads index 2 of
		 * getMonths(); month 0 would index -1 and throw.
		 */
		public String getMonthName(int month)

		{

			return new DateFormatSymbols().getMonths()[month - 1];

		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Handed to each suggestion text watcher below together with the input it watches.
			final Context context = inflater.getContext();
			
			rootView =  inflater.inflate(R.layout.prof_detail_profile_edit,
					container, false);
		
			
			((CheckBox)rootView.findViewById(R.id.chkJobIsCurrent)).setOnClickListener(new ProfileDetailActivity$ProfileFragmentJobAndEducation$1(this));
			// The current-job checkbox and the no-experience view each get their own instance of
			// the same listener class, both built with this fragment.
			rootView.findViewById(R.id.no_experience).setOnClickListener(new ProfileDetailActivity$ProfileFragmentJobAndEducation$1(this));
		
			FloatLabel floatCompany = (FloatLabel)rootView.findViewById(R.id.inpJobCompany);
			
			AutoCompleteTextView autoCompCompanyInput = (AutoCompleteTextView)floatCompany.getEditText();

			// Threshold 1 opens the suggestion dropdown after the first typed character instead of
			// the default two.
			autoCompCompanyInput.setThreshold(1);
			
			// The watcher receives the context and the same input it is attached to.
			autoCompCompanyInput.addTextChangedListener(new ProfileDetailActivity$ProfileFragmentJobAndEducation$3(this,
					context, autoCompCompanyInput));


			// The job summary uses an autocomplete input too, with its own watcher class and the
			// same threshold of one character.
			FloatLabel floatSummary = (FloatLabel)rootView.findViewById(R.id.inpJobSummary);
			
			AutoCompleteTextView autoCompSummaryInput = (AutoCompleteTextView)floatSummary.getEditText();

			autoCompSummaryInput.setThreshold(1);
			
			autoCompSummaryInput.addTextChangedListener(new ProfileDetailActivity$ProfileFragmentJobAndEducation$4(this,
					context, autoCompSummaryInput));
			
			
			((CheckBox)rootView.findViewById(R.id.chkIsEducationCurrent)).setOnClickListener(new ProfileDetailActivity$ProfileFragmentJobAndEducation$5(this));
			// The education checkbox and the no-education view share a second listener class,
			// mirroring the job pair above.
			rootView.findViewById(R.id.no_education).setOnClickListener(new ProfileDetailActivity$ProfileFragmentJobAndEducation$5(this));
		
			// Degree, field of study and institute repeat the same threshold-and-watcher setup,
			// each with its own watcher class.
			FloatLabel floatDegree = (FloatLabel)rootView.findViewById(R.id.inpEducationDegree);
			
			AutoCompleteTextView autoCompDegreeInput = (AutoCompleteTextView)floatDegree.getEditText();

			autoCompDegreeInput.setThreshold(1);
			
			autoCompDegreeInput.addTextChangedListener(new ProfileDetailActivity$ProfileFragmentJobAndEducation$6(this,
					context, autoCompDegreeInput));

			FloatLabel floatField = (FloatLabel)rootView.findViewById(R.id.inpEducationField);
			
			AutoCompleteTextView autoCompFieldInput = (AutoCompleteTextView)floatField.getEditText();

			autoCompFieldInput.setThreshold(1);
			
			autoCompFieldInput.addTextChangedListener(new ProfileDetailActivity$ProfileFragmentJobAndEducation$7(this,
					context, autoCompFieldInput));

			FloatLabel floatInst = (FloatLabel)rootView.findViewById(R.id.inpEducationInstitute);
			
			AutoCompleteTextView autoCompInstInput = (AutoCompleteTextView)floatInst.getEditText();

			autoCompInstInput.setThreshold(1);
			
			autoCompInstInput.addTextChangedListener(new ProfileDetailActivity$ProfileFragmentJobAndEducation$8(this,
					context, autoCompInstInput));

			// Years run from 2000 up to and including the current year, so the list holds
			// currentYear - 1999 entries; this one list instance is shared by all four year
			// pickers.
			ArrayList<String> yearArrayList = new ArrayList<String>();

			int currYr = Calendar.getInstance().get(Calendar.YEAR);

			for (int x = 2000; x <= currYr; x++) {

				yearArrayList.add(String.valueOf(x));

			}

			// Twelve full month names in calendar order, index 0 for the first month, shared by
			// all four month pickers.
			ArrayList<String> monthArrayList = new ArrayList<String>();

			for (int x = 1; x <= 12; x++) {

				monthArrayList.add(getMonthName(x));

			}
			// Each of the eight date fields below gets a SelectListItemListener over the year or
			// month list, with the last argument true for year pickers and false for month
			// pickers. Turning off focus in touch mode makes the first tap deliver a click instead
			// of only moving focus, so the picker opens without the soft keyboard.
			Log.d("SelectListItemlistner", "adding");
			((FloatLabel) rootView.findViewById(R.id.inpJobStartYear)).getEditText()
					.setOnClickListener(new SelectListItemListener(this,
							yearArrayList, (FloatLabel) rootView.findViewById(R.id.inpJobStartYear), getActivity(),true));

			((FloatLabel) rootView.findViewById(R.id.inpJobStartYear)).getEditText().setFocusableInTouchMode(false);

			((FloatLabel) rootView.findViewById(R.id.inpJobStartMonth)).getEditText()
					.setOnClickListener(new SelectListItemListener(this,
							monthArrayList, (FloatLabel) rootView.findViewById(R.id.inpJobStartMonth), getActivity(),false));

			((FloatLabel) rootView.findViewById(R.id.inpJobStartMonth)).getEditText().setFocusableInTouchMode(false);

			((FloatLabel) rootView.findViewById(R.id.inpJobEndYear)).getEditText()
					.setOnClickListener(new SelectListItemListener(this,
							yearArrayList, (FloatLabel) rootView.findViewById(R.id.inpJobEndYear), getActivity(),true));

			((FloatLabel) rootView.findViewById(R.id.inpJobEndYear)).getEditText().setFocusableInTouchMode(false);

			((FloatLabel) rootView.findViewById(R.id.inpJobEndMonth)).getEditText()
					.setOnClickListener(new SelectListItemListener(this,
							monthArrayList, (FloatLabel) rootView.findViewById(R.id.inpJobEndMonth), getActivity(),false));

			((FloatLabel) rootView.findViewById(R.id.inpJobEndMonth)).getEditText().setFocusableInTouchMode(false);
			
			((FloatLabel) rootView.findViewById(R.id.inpEducationStartYear)).getEditText()
			.setOnClickListener(new SelectListItemListener(this,
					yearArrayList, (FloatLabel) rootView.findViewById(R.id.inpEducationStartYear), getActivity(),true));

			((FloatLabel) rootView.findViewById(R.id.inpEducationStartYear)).getEditText().setFocusableInTouchMode(false);

			((FloatLabel) rootView.findViewById(R.id.inpEducationStartMonth)).getEditText()
			.setOnClickListener(new SelectListItemListener(this,
					monthArrayList, (FloatLabel) rootView.findViewById(R.id.inpEducationStartMonth), getActivity(),false));

			((FloatLabel) rootView.findViewById(R.id.inpEducationStartMonth)).getEditText().setFocusableInTouchMode(false);

			((FloatLabel) rootView.findViewById(R.id.inpEducationEndYear)).getEditText()
			.setOnClickListener(new SelectListItemListener(this,
					yearArrayList, (FloatLabel) rootView.findViewById(R.id.inpEducationEndYear), getActivity(),true));

			((FloatLabel) rootView.findViewById(R.id.inpEducationEndYear)).getEditText().setFocusableInTouchMode(false);

			((FloatLabel) rootView.findViewById(R.id.inpEducationEndMonth)).getEditText()
			.setOnClickListener(new SelectListItemListener(this,
					monthArrayList, (FloatLabel) rootView.findViewById(R.id.inpEducationEndMonth), getActivity(),false));

			((FloatLabel) rootView.findViewById(R.id.inpEducationEndMonth)).getEditText().setFocusableInTouchMode(false);
		
			// advanceOnNext is a static flag on ProfileDetailActivity; when it is false the button
			// shows the save string, otherwise it keeps the label from the layout.
			if(!ProfileDetailActivity.advanceOnNext)
				((Button)rootView.findViewById(R.id.btnSaveProfile)).setText(getString(R.string.save));
			
		    rootView.findViewById(R.id.btnSaveProfile).setOnClickListener(new ProfileDetailActivity$ProfileFragmentJobAndEducation$9(this));
			
			// Fields are filled last, after every listener is attached, so text set by bindData
			// also passes through the suggestion text watchers.
			bindData();
			
			return rootView;
		}

		@Override
		public void bindData() {
			// Returns without touching any view when the fragment is detached or no user is
			// cached, leaving the form in its layout defaults.
			if(getActivity() == null || ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser() == null)
				return;
			User user = ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser();
			
			JobPosition position;
			// Only the first position is shown. The assignment inside the condition runs only
			// after the null and size checks pass, and a null first entry falls to the else branch
			// like an empty list.
			if(user.getPositions() != null && user.getPositions().size() > 0
					&& (position = user.getPositions().get(0)) != null){
				((FloatLabel)rootView.findViewById(R.id.inpJobTitle)).getEditText().setText(position.getTitle());
				if(position.getCompany() != null){
					((FloatLabel)rootView.findViewById(R.id.inpJobCompany)).getEditText().setText(position.getCompany().getName());
				}
				// Both formatters use the default locale and time zone, giving a four-digit year
				// and a two-digit month such as 03, the text that saveData later turns back into a
				// date.
				SimpleDateFormat yearSdf = new SimpleDateFormat("yyyy");
				SimpleDateFormat monthSdf = new SimpleDateFormat("MM");
				if(position.getStartDate() != null){
					((FloatLabel)rootView.findViewById(R.id.inpJobStartYear)).getEditText().setText(yearSdf.format(position.getStartDate()));
					((FloatLabel)rootView.findViewById(R.id.inpJobStartMonth)).getEditText().setText(monthSdf.format(position.getStartDate()));
				}
				// A current job checks the box and hides the end-date row; a past job with an end
				// date shows and fills that row; a past job without an end date leaves the box and
				// row as the layout defines them.
				if(position.isCurrent()){
					((CheckBox)rootView.findViewById(R.id.chkJobIsCurrent)).setChecked(true);	
					rootView.findViewById(R.id.jobEndDateContainer).setVisibility(View.GONE);
				}else if(position.getEndDate() != null){
					rootView.findViewById(R.id.jobEndDateContainer).setVisibility(View.VISIBLE);
					((CheckBox)rootView.findViewById(R.id.chkJobIsCurrent)).setChecked(false);
					((FloatLabel)rootView.findViewById(R.id.inpJobEndYear)).getEditText().setText(yearSdf.format(position.getEndDate()));
					((FloatLabel)rootView.findViewById(R.id.inpJobEndMonth)).getEditText().setText(monthSdf.format(position.getEndDate()));
				}
				((FloatLabel)rootView.findViewById(R.id.inpJobSummary)).getEditText().setText(position.getSummary());
			}else{
				// With no stored job the form starts as a current job, with the end-date row
				// hidden.
				rootView.findViewById(R.id.jobEndDateContainer).setVisibility(View.GONE);
				((CheckBox)rootView.findViewById(R.id.chkJobIsCurrent)).setChecked(true);	
			}
			
			UserEducation education;
			// Education follows the same rule: only the first entry is shown, and a null or
			// missing entry takes the else branch.
			if(user.getEducation() != null && user.getEducation().size() > 0
					&& (education = user.getEducation().get(0)) != null){
				((FloatLabel)rootView.findViewById(R.id.inpEducationDegree)).getEditText().setText(education.getDegree());
				((FloatLabel)rootView.findViewById(R.id.inpEducationField)).getEditText().setText(education.getField());
				if(education.getSchool() != null){
					((FloatLabel)rootView.findViewById(R.id.inpEducationInstitute)).getEditText().setText(education.getSchool().getName());
				}
				
				SimpleDateFormat yearSdf = new SimpleDateFormat("yyyy");
				SimpleDateFormat monthSdf = new SimpleDateFormat("MM");
				if(education.getStartDate() != null){
					((FloatLabel)rootView.findViewById(R.id.inpEducationStartYear)).getEditText().setText(yearSdf.format(education.getStartDate()));
					((FloatLabel)rootView.findViewById(R.id.inpEducationStartMonth)).getEditText().setText(monthSdf.format(education.getStartDate()));
				}
				// No current flag is read for education: a missing end date alone counts as
				// current, so the box is checked and the row hidden.
				if(education.getEndDate() != null){
					rootView.findViewById(R.id.educationEndDateContainer).setVisibility(View.VISIBLE);
					((CheckBox)rootView.findViewById(R.id.chkIsEducationCurrent)).setChecked(false);
					((FloatLabel)rootView.findViewById(R.id.inpEducationEndYear)).getEditText().setText(yearSdf.format(education.getEndDate()));
					((FloatLabel)rootView.findViewById(R.id.inpEducationEndMonth)).getEditText().setText(monthSdf.format(education.getEndDate()));
				}else{
					((CheckBox)rootView.findViewById(R.id.chkIsEducationCurrent)).setChecked(true);
					rootView.findViewById(R.id.educationEndDateContainer).setVisibility(View.GONE);
				}
				
			}else{
				// With no stored education the form starts as current study, with the end-date row
				// hidden.
				rootView.findViewById(R.id.educationEndDateContainer).setVisibility(View.GONE);
				((CheckBox)rootView.findViewById(R.id.chkIsEducationCurrent)).setChecked(true);
			}
		}

		@Override
		public void saveData(Handler.Callback saveCallback, Handler.Callback errorCallback) {
			Log.d("ProfileFragmentJobA", "saveData");
			
			// Job fields are checked in order title, company, summary. The first empty one gets an
			// inline error, its message goes to errorCallback as msg.obj, and the method ends
			// there, so education is neither checked nor saved and saveCallback is not called.
			if(((FloatLabel)rootView.findViewById(R.id.inpJobTitle)).getEditText().getText().toString().isEmpty()){
				String valErrorMsg = getActivity().getResources().getString(R.string.valJobTitle);
				((FloatLabel)rootView.findViewById(R.id.inpJobTitle)).getEditText().setError(valErrorMsg);
				Message msg = new Message();
				msg.obj = valErrorMsg;
				if(errorCallback != null)
					errorCallback.handleMessage(msg);
			} else if(((FloatLabel)rootView.findViewById(R.id.inpJobCompany)).getEditText().getText().toString().isEmpty()){
				String valErrorMsg = getActivity().getResources().getString(R.string.valCompanyName);
				((FloatLabel)rootView.findViewById(R.id.inpJobCompany)).getEditText().setError(valErrorMsg);
				Message msg = new Message();
				msg.obj = valErrorMsg;
				if(errorCallback != null)
					errorCallback.handleMessage(msg);
			}else if(((FloatLabel)rootView.findViewById(R.id.inpJobSummary)).getEditText().getText().toString().isEmpty()){
				String valErrorMsg = getActivity().getResources().getString(R.string.valJobSummary);
				((FloatLabel)rootView.findViewById(R.id.inpJobSummary)).getEditText().setError(valErrorMsg);
				Message msg = new Message();
				msg.obj = valErrorMsg;
				if(errorCallback != null)
					errorCallback.handleMessage(msg);
			} else{
				// Callback for the job RetryTask, created before the try block so the task can
				// report through it.
				ProfileDetailActivity$ProfileFragmentJobAndEducation$10 asyncRetryCallback = new ProfileDetailActivity$ProfileFragmentJobAndEducation$10(this);

				try {
						// A fresh JobPosition is built from the form; the company is a new Company
						// holding only the typed name.
						JobPosition jobPosition = new JobPosition();
						jobPosition.setTitle(((FloatLabel)rootView.findViewById(R.id.inpJobTitle)).getEditText().getText().toString());
						Company comp = new Company();
						comp.setName(((FloatLabel)rootView.findViewById(R.id.inpJobCompany)).getEditText().getText().toString());
						jobPosition.setCompany(comp);
						 
						 
						// Month text is 1-based while GregorianCalendar months are 0-based, and
						// day 0 rolls back one day. So year 2015 with month 3 gives 31 March 2015,
						// the last day of that month. A year alone gives 1 January of that year.
						// bindData writes months through the MM pattern, e.g. 03, which parses
						// back as 3.
						Date jobStartDate = null;
						if(!((FloatLabel)rootView.findViewById(R.id.inpJobStartYear)).getEditText().getText().toString().isEmpty() && 
								!((FloatLabel)rootView.findViewById(R.id.inpJobStartMonth)).getEditText().getText().toString().isEmpty())
							jobStartDate = new GregorianCalendar(Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpJobStartYear)).getEditText().getText().toString()), 
									Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpJobStartMonth)).getEditText().getText().toString()), 0).getTime();
						else if(!((FloatLabel)rootView.findViewById(R.id.inpJobStartYear)).getEditText().getText().toString().isEmpty())
							jobStartDate = new GregorianCalendar(Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpJobStartYear)).getEditText().getText().toString()), 
									0, 1).getTime();
						if(jobStartDate != null)
							jobPosition.setStartDate(jobStartDate);
						
						// The end date is read only for a job that is not current; a current job
						// is marked current and gets no end date.
						if(!((CheckBox)rootView.findViewById(R.id.chkJobIsCurrent)).isChecked())
						{
							Date jobEndDate = null;
							if(!((FloatLabel)rootView.findViewById(R.id.inpJobEndYear)).getEditText().getText().toString().isEmpty() && 					
							   !((FloatLabel)rootView.findViewById(R.id.inpJobEndMonth)).getEditText().getText().toString().isEmpty())
								jobEndDate = new GregorianCalendar(Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpJobEndYear)).getEditText().getText().toString()), 
										Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpJobEndMonth)).getEditText().getText().toString()), 0).getTime();
							else if(!((FloatLabel)rootView.findViewById(R.id.inpJobEndYear)).getEditText().getText().toString().isEmpty())
								jobEndDate = new GregorianCalendar(Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpJobEndYear)).getEditText().getText().toString()), 
										0, 1).getTime();
							
							
							jobPosition.setIsCurrent(false);
							if(jobEndDate != null)
								jobPosition.setEndDate(jobEndDate);
						}else{
							jobPosition.setIsCurrent(true);						
						}
					
						jobPosition.setSummary(((FloatLabel)rootView.findViewById(R.id.inpJobSummary)).getEditText().getText().toString());
						// shouldSave stays true when the cached user has no positions or a null
						// first entry. Otherwise it is false only when summary, end date, start
						// date, title and company all match the cached first position, each pair
						// matching when both are null, are the same reference or are equal. A
						// rebuilt Date matches only if its millisecond value is identical.
						boolean shouldSave = true;
						if(((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getPositions() != null && 
								((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getPositions().size() > 0){
							JobPosition existingPosition = ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getPositions().get(0);
							if(existingPosition != null)
							{
								shouldSave = !(((jobPosition.getSummary() == existingPosition.getSummary())||(jobPosition.getSummary() != null && existingPosition.getSummary()!=null && jobPosition.getSummary().equals(existingPosition.getSummary())))
										&&((jobPosition.getEndDate() == existingPosition.getEndDate())||(jobPosition.getEndDate() != null && existingPosition.getEndDate()!= null && jobPosition.getEndDate().equals(existingPosition.getEndDate())))
										&&((jobPosition.getStartDate() == existingPosition.getStartDate())||(jobPosition.getStartDate() != null && existingPosition.getStartDate()!= null && jobPosition.getStartDate().equals(existingPosition.getStartDate())))
										&&((jobPosition.getTitle() == existingPosition.getTitle())||(jobPosition.getTitle()!=null && existingPosition.getTitle()!= null && jobPosition.getTitle().equals(existingPosition.getTitle())))
										&&((jobPosition.getCompany() == existingPosition.getCompany())||(jobPosition.getCompany() != null && existingPosition.getCompany()!= null && jobPosition.getCompany().equals(existingPosition.getCompany())))
										);
							}
						}
										
						if(shouldSave)
						{			
							// The provider method is found by reflection as
							// saveUserJob(JobPosition); if the lookup throws, neither the task nor
							// the cache update below runs.
							Class[] rTyps = new Class[1];
							rTyps[0] = JobPosition.class;
							// RetryTask is given the activity, the provider instance, the method,
							// the callback and the application, and runs with the new job as its
							// argument.
							new RetryTask<>(getActivity(), UserProvider.getInstance(), 
									UserProvider.class.getDeclaredMethod("saveUserJob", rTyps), asyncRetryCallback, getActivity().getApplication()).execute(jobPosition);
							
							// The cached positions are replaced as soon as the task is started,
							// not when it finishes, by a one-element list; any other cached
							// positions are dropped, and the next change check compares against
							// this entry.
							List<JobPosition> usrPosns = new ArrayList<JobPosition>();
							usrPosns.add(jobPosition);
							((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().setPositions(usrPosns);
						}
					
						} catch (NoSuchMethodException e) {
							// A failed method lookup is only printed; control then goes on to the
							// education step as if the job had been handled.
							e.printStackTrace();
						}
				
					// Education is checked only after the job step, whether or not the job was
					// resubmitted, so an error here reaches errorCallback while a job save may
					// already be under way. The order is degree, field, institute.
					if(((FloatLabel)rootView.findViewById(R.id.inpEducationDegree)).getEditText().getText().toString().isEmpty()){
						String valErrorMsg = getActivity().getResources().getString(R.string.valEducationDegree);
						((FloatLabel)rootView.findViewById(R.id.inpEducationDegree)).getEditText().setError(valErrorMsg);
						Message msg = new Message();
						msg.obj = valErrorMsg;
						if(errorCallback != null)
							errorCallback.handleMessage(msg);
					} else if(((FloatLabel)rootView.findViewById(R.id.inpEducationField)).getEditText().getText().toString().isEmpty()){
						String valErrorMsg = getActivity().getResources().getString(R.string.valEducationField);
						((FloatLabel)rootView.findViewById(R.id.inpEducationField)).getEditText().setError(valErrorMsg);
						Message msg = new Message();
						msg.obj = valErrorMsg;
						if(errorCallback != null)
							errorCallback.handleMessage(msg);
					}else if(((FloatLabel)rootView.findViewById(R.id.inpEducationInstitute)).getEditText().getText().toString().isEmpty()){
						String valErrorMsg = getActivity().getResources().getString(R.string.valEducationInstitute);
						((FloatLabel)rootView.findViewById(R.id.inpEducationInstitute)).getEditText().setError(valErrorMsg);
						Message msg = new Message();
						msg.obj = valErrorMsg;
						if(errorCallback != null)
							errorCallback.handleMessage(msg);
					}else{

						// Separate callback for the education RetryTask.
						ProfileDetailActivity$ProfileFragmentJobAndEducation$2 asyncEducationRetryCallback = new ProfileDetailActivity$ProfileFragmentJobAndEducation$2(this);
						try {
								// A fresh UserEducation is built from the form; the school is a
								// new School holding only the typed institute name.
								UserEducation eduObj = new UserEducation();
								eduObj.setDegree(((FloatLabel)rootView.findViewById(R.id.inpEducationDegree)).getEditText().getText().toString());
								School existingSchool = new School();
								existingSchool.setName(((FloatLabel)rootView.findViewById(R.id.inpEducationInstitute)).getEditText().getText().toString());
								eduObj.setSchool(existingSchool);
								
								
								Date startDate = null;
								if(!((FloatLabel)rootView.findViewById(R.id.inpEducationStartYear)).getEditText().getText().toString().isEmpty() && 
										!((FloatLabel)rootView.findViewById(R.id.inpEducationStartMonth)).getEditText().getText().toString().isEmpty())
									startDate = new GregorianCalendar(Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpEducationStartYear)).getEditText().getText().toString()), 
											Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpEducationStartMonth)).getEditText().getText().toString()), 0).getTime();
								else if(!((FloatLabel)rootView.findViewById(R.id.inpEducationStartYear)).getEditText().getText().toString().isEmpty())
									startDate = new GregorianCalendar(Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpEducationStartYear)).getEditText().getText().toString()), 
											0, 1).getTime();
								if(startDate != null)
									eduObj.setStartDate(startDate);
								
								// Only when the box is unchecked is an end date read; a checked
								// box leaves it unset, which bindData later shows as current
								// study.
								if(!((CheckBox)rootView.findViewById(R.id.chkIsEducationCurrent)).isChecked())
								{
									Date eDate = null;
									if(!((FloatLabel)rootView.findViewById(R.id.inpEducationEndYear)).getEditText().getText().toString().isEmpty() && 					
									   !((FloatLabel)rootView.findViewById(R.id.inpEducationEndMonth)).getEditText().getText().toString().isEmpty())
										eDate = new GregorianCalendar(Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpEducationEndYear)).getEditText().getText().toString()), 
												Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpEducationEndMonth)).getEditText().getText().toString()), 0).getTime();
									else if(!((FloatLabel)rootView.findViewById(R.id.inpEducationEndYear)).getEditText().getText().toString().isEmpty())
										eDate = new GregorianCalendar(Integer.valueOf(((FloatLabel)rootView.findViewById(R.id.inpEducationEndYear)).getEditText().getText().toString()), 
												0, 1).getTime();
									
									
									if(eDate != null)
										eduObj.setEndDate(eDate);
								}
								
								eduObj.setField(((FloatLabel)rootView.findViewById(R.id.inpEducationField)).getEditText().getText().toString());
						
								// shouldSaveEdu follows the same rule as the job check, comparing
								// degree, end date, field, school and start date against the
								// cached first entry.
								boolean shouldSaveEdu = true;
								if(((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getEducation() != null && 
										((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getEducation().size() > 0){
									UserEducation existingEducation = ((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().getEducation().get(0);
									if(existingEducation != null)
									{
										shouldSaveEdu = !(
												((eduObj.getDegree() == existingEducation.getDegree())||(eduObj.getDegree() != null && existingEducation.getDegree()!= null && eduObj.getDegree().equals(existingEducation.getDegree())))
												&&((eduObj.getEndDate() == existingEducation.getEndDate())||(eduObj.getEndDate() != null && existingEducation.getEndDate()!= null && eduObj.getEndDate().equals(existingEducation.getEndDate())))
												&&((eduObj.getField()==existingEducation.getField())||(eduObj.getField()!=null&&existingEducation.getField()!=null&&eduObj.getField().equals(existingEducation.getField())))
												&&((eduObj.getSchool()==existingEducation.getSchool())||(eduObj.getSchool()!=null&&existingEducation.getSchool()!=null&&eduObj.getSchool().equals(existingEducation.getSchool())))
												&&((eduObj.getStartDate()==existingEducation.getStartDate())||(eduObj.getStartDate()!=null&&existingEducation.getStartDate()!=null&&eduObj.getStartDate().equals(existingEducation.getStartDate())))
												
												);
									}
								}
												
								if(shouldSaveEdu)
								{
									// The education save is looked up by reflection as
									// saveUserEducation(UserEducation), with the same fall-through
									// if the lookup throws.
									Class[] rTyps = new Class[1];
									rTyps[0] = UserEducation.class;
									new RetryTask<>(getActivity(), UserProvider.getInstance(), 
											UserProvider.class.getDeclaredMethod("saveUserEducation", rTyps), asyncEducationRetryCallback, getActivity().getApplication()).execute(eduObj);
									
									// As with the job, the cached education list becomes a
									// one-element list holding the new entry right after the task
									// starts.
									List<UserEducation> usrEduns = new ArrayList<UserEducation>();
									usrEduns.add(eduObj);
									((JobSwipeApplication)getActivity().getApplication()).getCurrentUser().setEducation(usrEduns);
								}
							
								} catch (NoSuchMethodException e) {
									e.printStackTrace();
								}
					
					
						
						// Reached only when both sections passed validation; the callback receives
						// a null message, so it must not read fields from it.
						if(saveCallback != null)
							saveCallback.handleMessage(null);
					}
			}
		

		
		}
	}
