/*
 * Runs the app's main screen. onCreate inflates the layout, checks for the tab, toolbar and pager
 * views, links the tabs to a KeyPagerAdapter, locks the screen to portrait, and saves the device
 * country in the preferences file on first run. When the device is online, it also starts an
 * AsyncTask that queues a Volley GET with the SDK level, the country and a stored random UUID,
 * adds one to an open counter, and starts the ad SDK on its own thread. The options menu handles
 * share, about, exit and donate and passes other items to AppActions. onActivityResult turns a
 * returned sign-in intent into a Task, and the listeners on that Task receive this activity.
 */
package eu.soltevo.passwordGenerator;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.api.services.drive.Drive;

import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executor;

import app.passwords.actions.AppActions;
import app.passwords.actions.ContextActionListener;
import app.passwords.actions.DialogButtonListener;
import app.passwords.actions.DismissAlertListener;
import app.passwords.actions.DriveFailureListener;
import app.passwords.actions.DriveSignInSuccessListener;
import app.passwords.actions.OpenLinksCopyListener;
import app.passwords.actions.OpenLinksListener;
import app.passwords.actions.PasswordClickListener;
import app.passwords.actions.PrivacyPolicyClickListener;
import app.passwords.actions.RateClickListener;
import app.passwords.actions.BannerClickListener;
import app.passwords.actions.StartupListener;
import app.passwords.screens.KeyPagerAdapter;
import databinding.ActivityMainBinding;
import initialization.AdsSdk;

public final class MainActivity extends AppCompatActivity {
    /**
     * Created in onCreate; null until then.
     */
    public ActivityMainBinding binding;
    public Drive driveService;
    /**
     * Empty until onCreate reads or stores it. pedidoAnalytics adds it to the request URL, so the
     * analytics task is started only after this is set.
     */
    public String country = "";
    /**
     * Set in onCreateOptionsMenu; null until the menu is first created.
     */
    public MenuItem menuDonate;
    public final String TAG = "TAG " +MainActivity.class.getSimpleName();
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult()");

        if (requestCode == 700 && resultCode == RESULT_OK) {
            Log.i(TAG, "handleSignInIntent()");
            // Build the sign-in result from the returned intent
            GoogleSignInResult signInResult;
            // A null intent is treated as a failed sign-in with an internal error rather than being
            // dereferenced.
            if (data == null) {
                signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = data.getParcelableExtra("googleSignInAccount");
                if (account == null) {
                    // With no account in the extras, the returned status is kept when present and
                    // an internal error stands in when it is missing.
                    signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    signInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                }
            }
            GoogleSignInAccount signedInAccount = signInResult.getSignInAccount();
            // The task resolves with the account only when the status of signInResult is a success
            // and an account exists; otherwise it carries the failure built from that status.
            Task<GoogleSignInAccount> accountTask = signInResult.getStatus().isSuccess() && signedInAccount != null
                    ? Tasks.forResult(signedInAccount)
                    : Tasks.forException(ApiExceptionUtil.fromStatus(signInResult.getStatus()));
            // The task is already complete when it is created, so each listener is posted straight
            // to the main thread and may touch views.
            Executor mainExecutor = TaskExecutors.MAIN_THREAD;
            accountTask.addOnFailureListener(mainExecutor, new DriveFailureListener(this));
            accountTask.addOnSuccessListener(mainExecutor, new DriveSignInSuccessListener(this));
        }
    }



    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // Binding
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        TabLayout tabs = view.findViewById(R.id.tabs);
        if (tabs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tabs)));
        }
        MaterialToolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.viewPager)));
        }
        // The cast assumes the root of activity_main is a CoordinatorLayout; any other root throws
        // ClassCastException.
        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
        binding = new ActivityMainBinding(rootLayout, tabs, toolbar, viewPager);
        // The root shown on screen is the same instance held by binding, so binding's views are
        // the visible ones.
        setContentView(rootLayout);
        // Set toolbar
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setLogo(R.drawable.ic_icon24);
        // View Pager and Tabs
        KeyPagerAdapter pagerScreenAdapter = new KeyPagerAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerScreenAdapter); // set adapter
        binding.tabs.setupWithViewPager(binding.viewPager); // set tabs to viewpager
        // ctx is the AppActions singleton; below it is only used for the online check.
        final AppActions ctx = AppActions.INSTANCE;
        // enable hardware acceleration for the window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // getCodigoSerie and the open counter use the same preferences file, so all three read and
        // write one store.
        SharedPreferences sharedPreferences = getSharedPreferences("app_eu.example.passwordGenerator", MODE_PRIVATE);
        SharedPreferences.Editor editor;

        // An empty stored value means first run. The locale's country code is saved then, so later
        // launches keep that country even if the locale changes. If the locale has no country, the
        // stored value stays empty and this branch runs again on every launch.
        if("".equals(sharedPreferences.getString("country", ""))){
            // first time
            country = getResources().getConfiguration().locale.getCountry();
            editor = sharedPreferences.edit();
            editor.putString("country", country);
            editor.apply();
        }
        else{
            // next many times
            country = sharedPreferences.getString("country","");
        }

        // forçar a orientação sempre em vertical mesmo se o dispositivo se mova
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Analytics, the open counter and ad setup run only when isOnline returns true, so offline
        // launches are not counted.
        if (ctx.isOnline(this)){
            AnalyticsTask analyticsTask = new AnalyticsTask();
            // execute runs doInBackground on AsyncTask's background executor, so the request setup
            // stays off the main thread.
            analyticsTask.execute();

            // count how many times the app was opened
            int nrOpens = getSharedPreferences("app_eu.example.passwordGenerator", MODE_PRIVATE).getInt("NrOpens", 0) + 1;
            editor = getSharedPreferences("app_eu.example.passwordGenerator", MODE_PRIVATE).edit();
            editor.putInt("NrOpens", nrOpens);
            editor.apply();

            // AdsSdk.initialize runs on a new thread with StartupListener as its callback. Nothing
            // waits for it, so onCreate can return before it finishes.
            Runnable rv = () -> AdsSdk.initialize(MainActivity.this, StartupListener.INSTANCE);
            Thread mThread = new Thread(rv);
            mThread.start();
        }

    }


    // Tracking e Analytics
    @SuppressLint("StaticFieldLeak")
    public final class AnalyticsTask extends AsyncTask<Object,Object,Object>{
        /**
         * This inner task holds a reference to the activity. It only calls pedidoAnalytics off the
         * main thread and returns null, and no result is handled.
         */
        @Override
        public final Object doInBackground(Object[] objects) {
            pedidoAnalytics();
            return null;
        }
    }


    /**
     * Returns early when ad-free, so ad-free users send no request. Otherwise the SDK level and
     * country code are joined into one parameter; for example, SDK 33 with country "PT" gives
     * "33PT". The stored UUID is also added. The response or error is only logged.
     */
    private void pedidoAnalytics() {
        final AppActions ctx = AppActions.INSTANCE;

        if (ctx.isAdFree())
            return;

        int vNOS = Build.VERSION.SDK_INT;
        Log.d(TAG, "START analytics()");

        // A new RequestQueue is built on each call. Volley sends the request on its own threads,
        // so this method returns right after queuing, before any response.
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "https://analytics.example/analytics.php?app=passwordGenerator&version=2.220906.2132&nome_utilizador="+vNOS+country+"&uuid="+getCodigoSerie();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> Log.d(TAG, "analytics answer: " + response),
                error -> Log.d(TAG, "analytics error: " + error));
        // Add the request to the RequestQueue.
        queue.add(stringRequest);
        Log.d(TAG, "analytics queued: " + url);
    }

    /**
     * Returns a per-install ID. The first call creates a random UUID and stores it under "uuid",
     * and later calls read it back. The value returned is the local string whether or not apply
     * has finished writing.
     */
    private String getCodigoSerie() {
        SharedPreferences sharedPreferences = getSharedPreferences("app_eu.example.passwordGenerator", MODE_PRIVATE);
        SharedPreferences.Editor editor;

        String codigo;
        if("".equals(sharedPreferences.getString("uuid", ""))){
            // first time
            codigo = UUID.randomUUID().toString();
            editor = sharedPreferences.edit();
            editor.putString("uuid", codigo);
            editor.apply();
        }
        else{
            // next many times
            codigo = sharedPreferences.getString("uuid", "");

        }
        return codigo;
    }

    /**
     * The donate item is hidden unless hasGoodReviews returns true, and the item is kept in
     * menuDonate. Returning true shows the menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // obter os botões donate
        MenuItem item = menu.findItem(R.id.action_donate);
        this.menuDonate = item;
        final AppActions ctx = AppActions.INSTANCE;
        boolean temBoasReviews = ctx.hasGoodReviews(this);
        if(!temBoasReviews) {
            menuDonate.setVisible(false);
        }
        return true;
    }

    /**
     * On key release, back, home, gamepad B, tab and escape all exit through AppActions.exitApp
     * and consume the event. Any other key gets the default handling.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if((keyCode == KeyEvent.KEYCODE_BACK) ||
                (keyCode == KeyEvent.KEYCODE_HOME) ||
                (keyCode == KeyEvent.KEYCODE_BUTTON_B) ||
                (keyCode == KeyEvent.KEYCODE_TAB) ||
                (keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            AppActions.exitApp(this);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Share, about, exit and donate are handled here, and each returns true. Donate opens a web
     * page in the browser with ACTION_VIEW. Any other ID goes to AppActions, and its return value
     * decides whether the event is consumed.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        final AppActions ctx = AppActions.INSTANCE;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_share:
                ctx.shareApp(this);
                return true;
            case R.id.action_about:
                sobre();
                return true;
            case R.id.action_exit:
                AppActions.exitApp(this);
                return true;
            case R.id.action_donate:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/paypalme/exampleuser"));
                startActivity(browserIntent);
                return true;
            default:
                return ctx.onOptionsItemSelected(item);
        }
    }


    /**
     * Builds and shows the about dialog from layout_sobre. No findViewById result is checked for
     * null, so the layout must contain every one of these IDs.
     */
    @SuppressLint("InflateParams")
    private void sobre(){
        String contributor = "Marta Lindgren";

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.sobre));
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setIcon(R.drawable.ic_info);
        LayoutInflater infl = LayoutInflater.from(this);
        View view = infl.inflate(R.layout.layout_sobre, null);
        alertDialogBuilder.setView(view);

        TextView autor = view.findViewById(R.id.text_autor);
        TextView versao = view.findViewById(R.id.txt_versao_aplicacao);
        TextView mUrl = view.findViewById(R.id.txt_url);
        TextView mContributor = view.findViewById(R.id.txt_diane);
        ImageView mAdView = view.findViewById(R.id.adView);
        Button mRate = view.findViewById(R.id.rate);
        Button btnPolitica = view.findViewById(R.id.politicaPrivacidade);
        Button btnYoutube = view.findViewById(R.id.youtube);
        Button mShare = view.findViewById(R.id.share);
        Button mPlayStore = view.findViewById(R.id.playstore);
        Button mExit = view.findViewById(R.id.exit);
        // The dialog is created before the listeners are attached, so the listeners that take
        // alertDialog get the very instance they can close.
        final AlertDialog alertDialog = alertDialogBuilder.create();

        // requireNonNull throws a NullPointerException if the created dialog has no window.
        Objects.requireNonNull(alertDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        final String versao_aplicacao = getString(R.string.versao_app) +" 2.220906.2132";
        autor.setText(getString(R.string.autor));
        versao.setText(versao_aplicacao);
        mContributor.setText(contributor);
        mUrl.setText("Paulo Ferraz");

        // Each view gets a listener from the actions package. The rate, YouTube and Play Store
        // buttons and the exit button also receive the dialog.
        mUrl.setOnClickListener(new OpenLinksListener(this));
        mContributor.setOnClickListener(new OpenLinksCopyListener(this));
        btnPolitica.setOnClickListener(new PrivacyPolicyClickListener(this));
        mRate.setOnClickListener(new RateClickListener(this,alertDialog));
        btnYoutube.setOnClickListener(new PasswordClickListener(this,alertDialog,0));
        mShare.setOnClickListener(new ContextActionListener(this));
        mPlayStore.setOnClickListener(new DialogButtonListener(this,alertDialog,0));
        mExit.setOnClickListener(new DismissAlertListener(alertDialog));

        // The promotional banner is set up only when the app is not ad-free; otherwise the image
        // view keeps its layout defaults.
        if(!AppActions.INSTANCE.isAdFree()){

            Animation animation = AnimationUtils.loadAnimation(this,R.anim.alpha_animation_splashscreen);
            String loja="";
            String link = "";
            Integer imagem = null;

            // random banner between 1 and 7
            Random gen = new Random();
            // nextInt(7) gives 0 to 6, so index runs from 1 to 7. Cases 2 to 6 each pick one
            // banner, while 1 and 7 both fall to default. That makes the default banner 2 in 7 and
            // each other banner 1 in 7.
            int index = gen.nextInt(7) + 1;
            switch (index)
            {
                case 2:
                    imagem = R.drawable.ic_banner_numeros;
                    link = "https://play.google.com/store/apps/details?id=eu.example.jogonumeros";
                    loja = "playstore";
                    break;
                case 3:
                    imagem = R.drawable.ic_banner_andromeda;
                    link= "https://www.youtube.com/ExampleChannel?sub_confirmation=1";
                    loja = "youtube";
                    break;
                case 4:
                    imagem = R.drawable.ic_banner_modelismo;
                    link= "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID_1?sub_confirmation=1";
                    loja = "youtube";
                    break;
                case 5:
                    imagem = R.drawable.ic_banner_pomodoro;
                    link = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID_2?sub_confirmation=1";
                    loja = "youtube";
                    break;
                case 6:
                    imagem = R.drawable.ic_banner_memorygame;
                    link = "https://play.google.com/store/apps/details?id=eu.example.memorygame";
                    loja = "playstore";
                    break;
                default:
                    imagem = R.drawable.ic_banner_tictactoe;
                    link = "https://play.google.com/store/apps/details?id=eu.example.jogodogalo";
                    loja = "playstore";
                    break;
            }
            // Every branch, including default, sets imagem, so unboxing it here never meets null.
            mAdView.setBackgroundResource(imagem);
            mAdView.startAnimation(animation);
            // The listener gets the store label, "playstore" or "youtube", and the link of the
            // banner chosen above.
            mAdView.setOnClickListener(new BannerClickListener(loja, this, link));

        }

        if(alertDialog.getWindow()!=null)
        {
            // The window animation is set before show, so it applies when the dialog first
            // appears.
            Objects.requireNonNull(alertDialog.getWindow()).getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }


        alertDialog.show();
    }



}
