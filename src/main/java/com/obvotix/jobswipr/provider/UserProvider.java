/*
 * Wraps the user-account endpoints of the job-matching backend in blocking Java calls. Each
 * endpoint method gets a fresh Request from the inherited newRequest(), adds parameters, and may
 * register extra accepted HTTP status codes. It then sends a GET or POST to a named endpoint
 * through sendGet or sendPost, casts the reply to BufferedReader and turns the JSON into a typed
 * result with Jackson or a ResponseParser subclass. Profile and extra uploads instead build an
 * OkHttp multipart form and post it with MULTIPART_BOUNDARY. Failures come back as ApiException,
 * and register and reAuth also set the shared LoginHelper.forceGCM flag.
 */
package com.obvotix.jobswipr.provider;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvotix.jobswipr.parser.BooleanParser;
import com.obvotix.jobswipr.parser.ResponseParser;
import com.obvotix.jobswipr.parser.LoginParser;
import com.obvotix.jobswipr.parser.UserParser;
import com.obvotix.jobswipr.exception.ApiException;
import com.obvotix.jobswipr.pojo.Answer;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.JobField;
import com.obvotix.jobswipr.pojo.JobFilter;
import com.obvotix.jobswipr.pojo.JobPosition;
import com.obvotix.jobswipr.pojo.Login;
import com.obvotix.jobswipr.pojo.MatchResult;
import com.obvotix.jobswipr.pojo.Question;
import com.obvotix.jobswipr.pojo.User;
import com.obvotix.jobswipr.pojo.UserEducation;
import com.obvotix.jobswipr.pojo.UserExtra;
import com.obvotix.jobswipr.pojo.UserProfil;
import com.obvotix.jobswipr.util.MediaRequestBody;
import com.obvotix.jobswipr.util.LoginHelper;
import com.obvotix.jobswipr.util.LongPairCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stateless apart from the singleton reference, so every call builds its own Request, ObjectMapper
 * and parser, and calls do not depend on each other's order.
 */
public class UserProvider extends GenericAPIProvider {
    /**
     * Holds the single instance created lazily by getInstance; stays null until the first call.
     */
    static UserProvider instance = null;

    /**
     * Creates the provider on the first call and returns that same object on every later call, so
     * callers share one instance.
     */
    public static UserProvider getInstance() {
        if (instance == null) {
            instance = new UserProvider();
        }
        return instance;
    }

    /**
     * Asks the server whether an email address is still free and returns BooleanParser's reading
     * of the reply body.
     */
    public boolean isEmailAvailable(final String email) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("email", email);
            // Registers HTTP 406 as a valid response code, so a 406 reply body is parsed by
            // BooleanParser rather than being treated as a failed request.
            request.addValidResponseCode(HttpURLConnection.HTTP_NOT_ACCEPTABLE);
            response = (BufferedReader) sendGet(request, "user-checkmail");
            return new BooleanParser(response).parse();
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Logs in with email and password and lets LoginParser build the Login from the reply, giving
     * it the Application as well.
     */
    public Login loginManual(String email, String password, Application application) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("email", email);
            request.addRequestParameter("password", password);
            // Registers 401 as valid so that LoginParser also receives the body of a rejected
            // login.
            request.addValidResponseCode(HttpURLConnection.HTTP_UNAUTHORIZED);
            response = (BufferedReader) sendPost(request, "user-login");
            return new LoginParser(response, application).parse();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Logs in with a token from an external account, identified by apiUser. It sends the same
     * user-login endpoint as loginManual, adding the app version and device type.
     */
    public Login login(final String apiUser, final String token, final boolean newUser, Application application) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("apiUser", apiUser);
            request.addRequestParameter("token", token);
            // The newUser flag is sent only when true; for existing users the parameter is left
            // out entirely instead of being sent as false.
            if (newUser) {
                request.addRequestParameter("newUser", true);
            }
            // Reads the installed versionCode from PackageManager; if the package lookup throws,
            // the catch below wraps that as ApiException before any request is sent.
            request.addRequestParameter("appVersion", application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode);
            request.addRequestParameter("viaDevice", "android");
            // Registers 401 as valid so LoginParser sees the server's refusal body instead of the
            // request failing earlier.
            request.addValidResponseCode(HttpURLConnection.HTTP_UNAUTHORIZED);
            response = (BufferedReader) sendPost(request, "user-login");
            return new LoginParser(response, application).parse();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * User-Registration
     */
    public Login register(User user, Application application) throws ApiException {
        // Signs up a user with display name and URL only, and returns the Login parsed from the
        // reply.
        BufferedReader response;
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            Request request = newRequest();
            request.addRequestParameter("name", user.getDisplayName());
            request.addRequestParameter("url", user.getUrl());
            // Registers 201 Created as valid, so a successful signup reply is passed on to
            // LoginParser.
            request.addValidResponseCode(HttpURLConnection.HTTP_CREATED);
            response = (BufferedReader) sendPost(request, "user-signup");
            ResponseParser<Login> parser = new LoginParser(response, application);
            // The flag is raised after the reply has arrived but before parsing, so it stays set
            // even if parse() then throws.
            LoginHelper.forceGCM = true;
            return parser.parse();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }


    /**
     * Re-authenticates through the named external service with its access token. It sends the same
     * app version and device fields as login, plus any caller-supplied extras.
     */
    public Login reAuth(String via, String accessToken, Map<String, Object> data, Application application) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("via", via);
            request.addRequestParameter("access_token", accessToken);
            request.addRequestParameter("appVersion", application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode);
            request.addRequestParameter("viaDevice", "android");
            // A null data map is allowed and simply adds nothing. Extra entries are added after
            // the fixed parameters, so a key such as via also appears in the map's entries.
            if (data != null) {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    request.addRequestParameter(entry.getKey(), entry.getValue());
                }
            }
            // Registers 403 as valid so a refused re-authentication still reaches LoginParser.
            request.addValidResponseCode(HttpURLConnection.HTTP_FORBIDDEN);
            response = (BufferedReader) sendPost(request, "user-reauth");
            ResponseParser<Login> parser = new LoginParser(response, application);
            // Set before parse() for the same reason as in register, so it remains true if parsing
            // fails.
            LoginHelper.forceGCM = true;
            return parser.parse();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Returns the user's credit count read from the credit field of the JSON reply.
     */
    public Integer loadCredit() throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            response = (BufferedReader) sendGet(request, "user-credit");
            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(response);
            // If the field is missing, get returns null and the resulting NullPointerException is
            // wrapped as ApiException. A text value such as "12" converts to 12, while non-numeric
            // content gives 0.
            return node.get("credit").asInt();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }


    /**
     * Fetches all of the user's answers as a JSON array of Answer objects.
     */
    public List<Answer> getMyAnswers() throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            response = (BufferedReader) sendGet(request, "my-answers");
            ObjectMapper mapper = new ObjectMapper();
            // Unknown JSON properties are ignored, so the server can add fields without breaking
            // deserialization into Answer.
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add
            // to it or remove from it.
            return Arrays.asList(mapper.readValue(response, Answer[].class));
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Same endpoint as getMyAnswers, narrowed to one job by sending the job id as a string
     * parameter.
     */
    public List<Answer> getMyAnswersForJob(Job job) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            // job must be non-null; a NullPointerException here is not caught because only
            // IOException is handled below.
            request.addRequestParameter("job", String.valueOf(job.getId()));
            response = (BufferedReader) sendGet(request, "my-answers");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return Arrays.asList(mapper.readValue(response, Answer[].class));
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Posts a yes/no answer to a question and returns the reply's success field.
     */
    public Boolean answer(Question q, Boolean answer) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("question", String.valueOf(q.getId()));
            // A null answer unboxes to a NullPointerException, which the catch-all below wraps as
            // ApiException.
            request.addRequestParameter("answer", answer.booleanValue());
            response = (BufferedReader) sendPost(request, "answer");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            JsonNode node = mapper.readTree(response);
            return node.get("success").asBoolean();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Posts to the same answer endpoint as answer, but takes the question id from an existing
     * Answer through getQuestionid, so a previous answer can be overwritten.
     */
    public Boolean changeAnswer(Answer q, Boolean answer) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("question", String.valueOf(q.getQuestionid()));
            request.addRequestParameter("answer", answer.booleanValue());
            response = (BufferedReader) sendPost(request, "answer");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            JsonNode node = mapper.readTree(response);
            return node.get("success").asBoolean();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Records a like linking a job and a user; companyLike tells the server which side is liking.
     * Returns the MatchResult the server sends back.
     */
    public MatchResult setLike(Job job, User user, Boolean companyLike) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("job", String.valueOf(job.getId()));
            request.addRequestParameter("user", String.valueOf(user.getId()));
            request.addRequestParameter("companyLike", companyLike.booleanValue());
            // Registers 201 Created as valid, so a newly created like is parsed as a MatchResult.
            request.addValidResponseCode(HttpURLConnection.HTTP_CREATED);
            response = (BufferedReader) sendPost(request, "user-like");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return mapper.readValue(response, MatchResult.class);
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Loads the questions for a set of job fields by sending their ids as one comma-separated
     * value.
     */
    public List<Question> getQuestions(List<JobField> fields) throws ApiException {
        BufferedReader response;
        try {
            StringBuffer sb = new StringBuffer();
            // Every id is followed by a comma, so ids 3 and 7 give "3,7," with a trailing comma.
            // An empty list sends an empty string, and a null list throws, which is wrapped below.
            for (JobField jf : fields) {
                sb.append(jf.getId() + ",");
            }
            Request request = newRequest();
            request.addRequestParameter("field", sb.toString());
            response = (BufferedReader) sendGet(request, "field-questions");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return Arrays.asList(mapper.readValue(response, Question[].class));
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Sends free-text feedback about an attribute, tagged as coming from the Android app, and
     * returns the success field.
     */
    public Boolean sendFeedback(String attrib, String feedback) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("field", attrib);
            request.addRequestParameter("feedback", feedback);
            request.addRequestParameter("via", "android-app");
            response = (BufferedReader) sendPost(request, "send-feedback");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            JsonNode node = mapper.readTree(response);
            return node.get("success").asBoolean();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Saves arbitrary settings by sending every map entry as a request parameter; a null map fails
     * and is wrapped as ApiException.
     */
    public Boolean saveSettings(Map<String, Object> map) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                request.addRequestParameter(entry.getKey(), entry.getValue());
            }
            response = (BufferedReader) sendPost(request, "save-settings");
            // No FAIL_ON_UNKNOWN_PROPERTIES setting is needed here because readTree only builds a
            // tree and does not bind to a class.
            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(response);
            return node.get("success").asBoolean();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }


    /**
     * Returns autocomplete suggestions for a school name typed so far.
     */
    public List<String> getSchoolSuggestion(String school) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("term", school);
            // Registers 406 as valid. The body of such a reply must still be a JSON string array,
            // or readValue throws and the IOException is wrapped.
            request.addValidResponseCode(HttpURLConnection.HTTP_NOT_ACCEPTABLE);
            response = (BufferedReader) sendGet(request, "user-schoolsuggestion");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return Arrays.asList(mapper.readValue(response, String[].class));
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Education-field autocomplete, shaped exactly like getSchoolSuggestion, including the 406
     * handling and fixed-size result.
     */
    public List<String> getEducationFieldSuggestion(String field) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("term", field);
            request.addValidResponseCode(HttpURLConnection.HTTP_NOT_ACCEPTABLE);
            response = (BufferedReader) sendGet(request, "user-educationfieldsuggestion");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return Arrays.asList(mapper.readValue(response, String[].class));
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Job-field autocomplete with the same request and reply shape as the other suggestion
     * lookups.
     */
    public List<String> getJobFieldSuggestion(String field) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("term", field);
            request.addValidResponseCode(HttpURLConnection.HTTP_NOT_ACCEPTABLE);
            response = (BufferedReader) sendGet(request, "user-jobfieldsuggestion");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return Arrays.asList(mapper.readValue(response, String[].class));
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Loads the list of job types offered by the job filter.
     */
    public List<String> getJobTypes() throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            response = (BufferedReader) sendGet(request, "jobfilter-types");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            // Maps into a raw ArrayList, so each element is whatever Jackson produces for that
            // JSON value; only JSON strings actually give String elements despite the declared
            // List<String>.
            return mapper.readValue(response, ArrayList.class);
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Loads job fields grouped by category, from a JSON object whose keys are category names and
     * whose values are arrays.
     */
    public Map<String, List<String>> getJobFields() throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            response = (BufferedReader) sendGet(request, "jobfilter-fields");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            JsonNode nodes = mapper.readTree(response);
            Map<String, List<String>> map = new HashMap<String, List<String>>();
            Log.d("ob size", "" + nodes.size());
            // Iterates the top-level object's entries. If the top level is not an object, fields()
            // yields nothing and an empty map is returned.
            Iterator<Map.Entry<String, JsonNode>> it = nodes.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> entry = it.next();
                JsonNode catNode = entry.getValue();
                // Each category array becomes a list of its elements' text. For example
                // {"IT":["Dev","Ops"]} becomes IT → [Dev, Ops]; a scalar category value gives an
                // empty list.
                List<String> res = new ArrayList<String>(catNode.size());
                Iterator<JsonNode> itFields = catNode.elements();
                while (itFields.hasNext()) {
                    res.add(itFields.next().asText());
                }
                // HashMap does not keep the server's category order, so callers must not rely on
                // iteration order.
                map.put(entry.getKey(), res);
            }
            return map;
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Saves the user's job filter and returns the filter as the server stores it.
     */
    public JobFilter saveJobFilter(JobFilter jf) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            if (jf.getLocation() != null) {
                // A named location takes precedence. Only when the name is null are coordinates
                // sent, longitude first: longitude 13.4 and latitude 52.5 become "13.4,52.5".
                if (jf.getLocation().getName() != null) {
                    request.addRequestParameter("location", jf.getLocation().getName());
                } else {
                    request.addRequestParameter("locationGEO", jf.getLocation().getLongitude() + "," + jf.getLocation().getLatitude());
                }
            }
            // Fields and types are passed as objects and each is added only when non-null; how
            // they are encoded is left to Request.
            if (jf.getFields() != null) {
                request.addRequestParameter("field", jf.getFields());
            }
            if (jf.getTypes() != null) {
                request.addRequestParameter("type", jf.getTypes());
            }
            response = (BufferedReader) sendPost(request, "user-jobfilter");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return mapper.readValue(response, JobFilter.class);
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }


    /**
     * Saves a job position from the user's work history and returns the stored version parsed from
     * the reply.
     */
    public JobPosition saveUserJob(JobPosition userJob) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            // Title, summary and isCurrent are always added, while the two dates are added only
            // when present.
            request.addRequestParameter("title", userJob.getTitle());
            request.addRequestParameter("summary", userJob.getSummary());
            if (userJob.getStartDate() != null) {
                request.addRequestParameter("startDate", userJob.getStartDate());
            }
            if (userJob.getEndDate() != null) {
                request.addRequestParameter("endDate", userJob.getEndDate());
            }
            request.addRequestParameter("isCurrent", userJob.isCurrent());
            // The company must be non-null, otherwise the NullPointerException is wrapped as
            // ApiException and nothing is sent.
            request.addRequestParameter("company", userJob.getCompany().getName());
            response = (BufferedReader) sendPost(request, "user-editjob");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return mapper.readValue(response, JobPosition.class);
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Company-name autocomplete for job entries, with the same 406 handling as the other
     * suggestion calls.
     */
    public List<String> getJobCompanySuggestion(String company) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("term", company);
            request.addValidResponseCode(HttpURLConnection.HTTP_NOT_ACCEPTABLE);
            response = (BufferedReader) sendGet(request, "user-jobcompanysuggestion");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return Arrays.asList(mapper.readValue(response, String[].class));
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Saves an education entry and returns the stored version parsed from the reply.
     */
    public UserEducation saveUserEducation(UserEducation userEducation) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();
            request.addRequestParameter("degree", userEducation.getDegree());
            request.addRequestParameter("field", userEducation.getField());
            if (userEducation.getStartDate() != null) {
                request.addRequestParameter("startDate", userEducation.getStartDate());
            }
            if (userEducation.getEndDate() != null) {
                request.addRequestParameter("endDate", userEducation.getEndDate());
            }
            // getSchool() must be non-null; only the school's name is sent, not the whole object.
            request.addRequestParameter("school", userEducation.getSchool().getName());
            response = (BufferedReader) sendPost(request, "user-editeducation");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return mapper.readValue(response, UserEducation.class);
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Degree-name autocomplete, with the same request and reply shape as the other suggestion
     * lookups.
     */
    public List<String> getEducationDegreeSuggestion(final String degree) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();;
            request.addRequestParameter("term", degree);
            request.addValidResponseCode(HttpURLConnection.HTTP_NOT_ACCEPTABLE);
            response = (BufferedReader) sendGet(request, "user-educationdegreesuggestion");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return Arrays.asList(mapper.readValue(response, String[].class));
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Removes a tag from the user and returns the reply's deleted field rather than a success
     * field.
     */
    public boolean delTag(String tag) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();;
            request.addRequestParameter("term", tag);
            // Registers 406 as valid; the reply must still contain a deleted field, otherwise the
            // NullPointerException is wrapped as ApiException.
            request.addValidResponseCode(HttpURLConnection.HTTP_NOT_ACCEPTABLE);
            response = (BufferedReader) sendPost(request, "user-deltag");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            JsonNode node = mapper.readTree(response);
            return node.get("deleted").asBoolean();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Adds a tag to the user; unlike delTag, the result is read from the success field.
     */
    public boolean addTag(String tag) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();;
            request.addRequestParameter("term", tag);
            request.addValidResponseCode(HttpURLConnection.HTTP_NOT_ACCEPTABLE);
            response = (BufferedReader) sendPost(request, "user-addtag");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            JsonNode node = mapper.readTree(response);
            return node.get("success").asBoolean();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Tag autocomplete; the parameter is named degree but is sent as the search term for tags.
     */
    public List<String> getTagSuggestion(final String degree) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();;
            request.addRequestParameter("term", degree);
            request.addValidResponseCode(HttpURLConnection.HTTP_NOT_ACCEPTABLE);
            response = (BufferedReader) sendGet(request, "user-tagsuggestion");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return Arrays.asList(mapper.readValue(response, String[].class));
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Returns the url field of the reply. A JSON null there yields the text "null", and a missing
     * field yields ApiException.
     */
    public String getPersonalProfileUrl() throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();;
            response = (BufferedReader) sendGet(request, "user-personal-profile-url");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            JsonNode node = mapper.readTree(response);
            return node.get("url").asText();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Same shape as getPersonalProfileUrl, against the skill-URL endpoint.
     */
    public String getPersonalSkillUrl() throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();;
            response = (BufferedReader) sendGet(request, "user-personal-skill-url");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            JsonNode node = mapper.readTree(response);
            return node.get("url").asText();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Requests an access code for the given fields, email and location. It returns the raw JSON
     * tree so the caller can read whichever fields the reply contains.
     */
    public JsonNode requestCode(List<String> fields, String email, String location) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();;
            request.addRequestParameter("field", fields);
            request.addRequestParameter("email", email);
            request.addRequestParameter("location", location);
            request.addRequestParameter("via", "android-app");
            response = (BufferedReader) sendPost(request, "user-request-code");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return mapper.readTree(response);
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Submits an activation code and returns the reply's allowed field.
     */
    public Boolean checkCode(String code) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();;
            request.addRequestParameter("code", code);
            response = (BufferedReader) sendPost(request, "user-activate-code");
            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            JsonNode node = mapper.readTree(response);
            return node.get("allowed").asBoolean();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Asks the server to send a file-upload link by mail. The Java arguments travel under other
     * names: field as type, identifier as typeid, mode as internalType and fileExt as fileFilter.
     */
    public Boolean requestWebLink(String field, String identifier, Integer mode, String fileExt, String description) throws ApiException {
        BufferedReader response;
        try {
            Request request = newRequest();;
            request.addRequestParameter("type", field);
            request.addRequestParameter("typeid", identifier);
            request.addRequestParameter("internalType", mode);
            request.addRequestParameter("fileFilter", fileExt);
            request.addRequestParameter("description", description);
            response = (BufferedReader) sendPost(request, "send-fileupload-mail");
            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(response);
            return node.get("success").asBoolean();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Uploads the general profile as a multipart form and returns the User parsed by UserParser.
     * Only non-null values become parts, so with a null profil only the name and the picture can
     * be sent.
     */
    public User saveProfilGeneral(Application application, final String name, final UserProfil profil, AssetFileDescriptor descriptor, LongPairCallback cb, String mediaType) throws ApiException {
        BufferedReader response;
        try {
            MultipartBuilder mpb = new MultipartBuilder().type(MultipartBuilder.FORM);
            if (name != null) {
                // RequestBody.create with a null media type sends the text part without a
                // Content-Type header.
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"name\""), RequestBody.create(null, name));
            }
            if (profil != null && profil.getEmail() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"email\""), RequestBody.create(null, profil.getEmail()));
             }
            if (profil != null && profil.getBirthday() != null) {
                // A new SimpleDateFormat per call keeps the formatter local to this thread; 5
                // March 1990 becomes "1990-03-05".
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"birthday\""), RequestBody.create(null, df.format(profil.getBirthday())));
            }
            if (profil != null && profil.getGender() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"gender\""), RequestBody.create(null, profil.getGender()));
            }
            if (profil != null && profil.getInterests() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"interests\""), RequestBody.create(null, profil.getInterests()));
            }
            if (profil != null && profil.getPhone() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"phone\""), RequestBody.create(null, profil.getPhone()));
            }
            // String.valueOf turns a null slogan into the text "null", so Log.d always gets a
            // non-null message.
            Log.d("SLOGAN", String.valueOf(profil != null ? profil.getSlogan() : null));
            if (profil != null && profil.getSlogan() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"slogan\""), RequestBody.create(null, profil.getSlogan()));
                Log.d("SLOGAN", profil.getSlogan());
            }
            // The picture is sent only when a descriptor is given, streamed by MediaRequestBody
            // with the given media type and cb.
            if (descriptor != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"media\"; filename=\"user-pic\""), new MediaRequestBody(descriptor, mediaType, cb));
            }
            RequestBody body = mpb.build();
            Request request = newRequest();
            // The prebuilt multipart body is passed to sendPost along with MULTIPART_BOUNDARY in
            // place of parameters added to the request.
            response = (BufferedReader) sendPost(request, "save-profil-general", HTTP_POST_TYPE.MULTIPART_BOUNDARY, body);
            ResponseParser<User> parser = new UserParser(response);
            return parser.parse();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Updates an existing profile extra from a multipart form and returns the server's stored
     * version.
     */
    public UserExtra updateUserExtra(Application application, UserExtra userExtra, AssetFileDescriptor descriptor, LongPairCallback cb, String mediaType) throws ApiException {
        BufferedReader response;
        try {
            MultipartBuilder mpb = new MultipartBuilder().type(MultipartBuilder.FORM);
            // The id part is always sent because it identifies the extra to update; all other
            // parts are optional and omitted when null.
            mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"id\""), RequestBody.create(null, userExtra.getId()));
            if (userExtra.getType() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"type\""), RequestBody.create(null, userExtra.getTypeAsString()));
            }
            if (userExtra.getTitle() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"title\""), RequestBody.create(null, userExtra.getTitle()));
            }
            if (userExtra.getUrl() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"url\""), RequestBody.create(null, userExtra.getUrl()));
            }
            if (userExtra.getOrder() != null) {
                // The order value is turned into text by concatenation, so 3 is sent as "3".
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"order\""), RequestBody.create(null, "" + userExtra.getOrder()));
            }
            if (userExtra.isVisible() != null) {
                // The Boolean visibility is sent as the text "true" or "false" only when it is
                // set.
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"visible\""), RequestBody.create(null, userExtra.isVisible() ? "true":"false"));
            }
            if (descriptor != null) {
                // The media part here is named with filename user-extra, unlike addUserExtra,
                // which uses user-pic.
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"media\"; filename=\"user-extra\""), new MediaRequestBody(descriptor, mediaType, cb));
            }
            RequestBody body = mpb.build();
            Request request = newRequest();
            response = (BufferedReader) sendPost(request, "update-profil-extra", HTTP_POST_TYPE.MULTIPART_BOUNDARY, body);

            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            UserExtra ue = mapper.readValue(response, UserExtra.class);
            return ue;
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Creates a new profile extra. It builds the same optional parts as updateUserExtra except the
     * id, since the server assigns it.
     */
    public UserExtra addUserExtra(Application application, UserExtra userExtra, AssetFileDescriptor descriptor, LongPairCallback cb, String mediaType) throws ApiException {
        BufferedReader response;
        try {
            MultipartBuilder mpb = new MultipartBuilder().type(MultipartBuilder.FORM);
            if (userExtra.getType() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"type\""), RequestBody.create(null, userExtra.getTypeAsString()));
            }
            if (userExtra.getTitle() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"title\""), RequestBody.create(null, userExtra.getTitle()));
            }
            if (userExtra.getUrl() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"url\""), RequestBody.create(null, userExtra.getUrl()));
            }
            if (userExtra.getOrder() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"order\""), RequestBody.create(null, "" + userExtra.getOrder()));
            }
            if (userExtra.isVisible() != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"visible\""), RequestBody.create(null, userExtra.isVisible() ? "true":"false"));
            }
            if (descriptor != null) {
                mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"media\"; filename=\"user-pic\""), new MediaRequestBody(descriptor, mediaType, cb));
            }
            RequestBody body = mpb.build();
            Request request = newRequest();
            // The reply is the created extra, parsed with unknown properties ignored so extra
            // server fields do not break binding.
            response = (BufferedReader) sendPost(request, "add-profil-extra", HTTP_POST_TYPE.MULTIPART_BOUNDARY, body);

            ObjectMapper mapper = new ObjectMapper();
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            UserExtra ue = mapper.readValue(response, UserExtra.class);
            return ue;
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    /**
     * Deletes a profile extra by sending only its id as a one-part multipart form.
     */
    public Boolean deleteUserExtra(Application application, UserExtra userExtra) throws ApiException {
        BufferedReader response;
        try {
            MultipartBuilder mpb = new MultipartBuilder().type(MultipartBuilder.FORM);

            mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"id\""), RequestBody.create(null, userExtra.getId()));
            RequestBody body = mpb.build();
            Request request = newRequest();
            response = (BufferedReader) sendPost(request, "del-profil-extra", HTTP_POST_TYPE.MULTIPART_BOUNDARY, body);

            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(response);
            // Reads the deleted field; a reply without it raises a NullPointerException that is
            // wrapped as ApiException.
            return node.get("deleted").asBoolean();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }
}
