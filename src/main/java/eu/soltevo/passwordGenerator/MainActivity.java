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

import androidx.activity.d_2;
import androidx.activity.k_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import b2.o_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import f.h_2;

import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import w3.g_2;
import w3.i_2;
import w3.j_2;
import w3.q_2;
import w3.u_2;
import w3.v_2;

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
import app.passwords.actions.RestartClickListener;
import app.passwords.actions.CopyClickListener;
import databinding.ActivityMainBinding;
import screens.ScreensAdapter;

import y2.n_2;

public final class MainActivity extends h_2 {
    public ActivityMainBinding binding;
    public String country = "";
    public MenuItem menuDonate;
    public final String TAG = "TAG " +MainActivity.class.getSimpleName();
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult()");

        // Only a successful result for request code 700 is handled; a cancelled or failed sign-in
        // returns here without feedback.
        if (requestCode == 700 && resultCode == RESULT_OK) {
            Log.i(TAG, "handleSignInIntent()");
            f3.a_2 signInHelper = n_2.a;
            // Build the sign-in result from the returned intent
            x2.b_2 signInResult;
            // A null intent is treated as a failed sign-in with Status.q rather than being
            // dereferenced.
            if (data == null) {
                signInResult = new x2.b_2(null, Status.q);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (account == null) {
                    // With no account in the extras, the returned status is kept when present and
                    // Status.q stands in when it is missing.
                    signInResult = new x2.b_2(null, status == null ? Status.q : status);
                } else {
                    signInResult = new x2.b_2(account, Status.o);
                }
            }
            GoogleSignInAccount signedInAccount = signInResult.k;
            // The task resolves with the account only when the status check on signInResult.j
            // passes and an account exists; otherwise it carries the failure built from that
            // status.
            g_2 getAccountTask = signInResult.j.n() && signedInAccount != null
                    ? j_2.b(signedInAccount)
                    : j_2.a(k_2.c(signInResult.j));
            v_2 accountTask = (v_2) getAccountTask;
            u_2 mainExecutor = i_2.a;
            // Both listeners run on the main executor, so they may touch views.
            accountTask.c(mainExecutor, new DriveFailureListener(this));
            accountTask.b.a(new q_2<>(mainExecutor, new DriveSignInSuccessListener(this)));
            // The listeners are registered before p() is called on the task.
            accountTask.p();
        }
    }



    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // Binding
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Each required child is looked up and checked before the binding is built, so a layout
        // missing one of these IDs fails at once with its resource name.
        TabLayout tabs = (TabLayout) b0.b_2.e(view, R.id.tabs);
        if (tabs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tabs)));
        }
        MaterialToolbar toolbar = (MaterialToolbar) b0.b_2.e(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        ViewPager viewPager = (ViewPager) b0.b_2.e(view, R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.viewPager)));
        }
        // The inflated root must be a CoordinatorLayout for this cast to succeed.
        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
        binding = new ActivityMainBinding(rootLayout, tabs, toolbar, viewPager);
        setContentView(rootLayout);
        // Set toolbar
        s().v(binding.toolbar);
        binding.toolbar.setLogo(R.drawable.ic_icon24);
        // View Pager and Tabs
        ScreensAdapter pagerScreenAdapter = new ScreensAdapter(this, p());
        binding.viewPager.setAdapter(pagerScreenAdapter); // set adapter
        binding.tabs.setupWithViewPager(binding.viewPager); // set tabs to viewpager
        final AppActions ctx = AppActions.instance;
        // enable hardware acceleration for the window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        SharedPreferences sharedPreferences = getSharedPreferences("app_eu.example.passwordGenerator", MODE_PRIVATE);
        SharedPreferences.Editor editor;

        // The device country is stored on the first launch only; later launches reuse the stored
        // value even if the locale changes. An empty country from the locale is stored as empty
        // and read again on the next launch.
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


        // Analytics, the open counter and the background runnable run only when a connection is
        // detected, so offline launches are not counted in NrOpens.
        if (ctx.isOnline(this)){
            AnalyticsTask analyticsTask = new AnalyticsTask();
            analyticsTask.execute();

            // count how many times the app was opened
            int nrOpens = getSharedPreferences("app_eu.example.passwordGenerator", MODE_PRIVATE).getInt("NrOpens", 0) + 1;
            editor = getSharedPreferences("app_eu.example.passwordGenerator", MODE_PRIVATE).edit();
            editor.putInt("NrOpens", nrOpens);
            editor.apply();

            // The runnable runs on a new plain thread, not on the main thread.
            Runnable rv = new d_2(MainActivity.this, 1);
            Thread mThread = new Thread(rv);
            mThread.start();
        }

    }


    // Tracking e Analytics
    @SuppressLint("StaticFieldLeak")
    public final class AnalyticsTask extends AsyncTask<Object,Object,Object>{
        @Override
        public final Object doInBackground(Object[] objects) {
            pedidoAnalytics();
            return null;
        }
    }


    private void pedidoAnalytics() {
        final AppActions ctx = AppActions.instance;

        // Ad-free users send no analytics request.
        if (ctx.isAdFree())
            return;

        int vNOS = Build.VERSION.SDK_INT;
        Log.d(TAG, "START analytics()");

        o_2 queue = c2.k_2.a(this);
        // The nome_utilizador value joins the SDK level and the country with no separator, e.g.
        // SDK 30 and country "PT" give "30PT".
        String url = "https://analytics.example/analytics.php?app=passwordGenerator&version=2.220906.2132&nome_utilizador="+vNOS+country+"&uuid="+getCodigoSerie();

        b2.n_2 stringRequest = new c2.i_2(url);
        // Add the request to the RequestQueue.
        stringRequest.q = queue;
        // The request is added to the queue's set under its lock, and its sequence number is taken
        // from the queue's counter before it is dispatched.
        synchronized (queue.b) {
            queue.b.add(stringRequest);
        }
        stringRequest.p = queue.a.incrementAndGet();
        stringRequest.a("add-to-queue");
        queue.a(stringRequest, 0);
        // Requests whose r flag is false go to the d queue, the rest to the c queue.
        if (!stringRequest.r) {
            queue.d.add(stringRequest);
        } else {
            queue.c.add(stringRequest);
        }
    }

    /**
     * Returns the UUID kept in preferences, creating and storing a random one the first time. An
     * empty stored value also leads to a new one.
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

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // obter os botões donate
        MenuItem item = menu.findItem(R.id.action_donate);
        this.menuDonate = item;
        final AppActions ctx = AppActions.instance;
        boolean temBoasReviews = ctx.hasGoodReviews(this);
        // The donate item is hidden unless hasGoodReviews reports true.
        if(!temBoasReviews) {
            menuDonate.setVisible(false);
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back, Home, gamepad B, Tab and Escape all exit the app on key release instead of doing
        // their default action.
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

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        final AppActions ctx = AppActions.instance;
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
                // IDs not handled here are passed on to AppActions.
                return ctx.onOptionsItemSelected(item);
        }
    }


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
        final AlertDialog alertDialog = alertDialogBuilder.create();

        // requireNonNull throws if the dialog has no window at this point.
        Objects.requireNonNull(alertDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        final String versao_aplicacao = getString(R.string.versao_app) +" 2.220906.2132";
        autor.setText(getString(R.string.autor));
        versao.setText(versao_aplicacao);
        mContributor.setText(contributor);
        mUrl.setText("Paulo Ferraz");

        mUrl.setOnClickListener(new OpenLinksListener(this));
        mContributor.setOnClickListener(new OpenLinksCopyListener(this));
        btnPolitica.setOnClickListener(new PrivacyPolicyClickListener(this));
        mRate.setOnClickListener(new RestartClickListener(this,alertDialog));
        btnYoutube.setOnClickListener(new PasswordClickListener(this,alertDialog,0));
        mShare.setOnClickListener(new ContextActionListener(this));
        mPlayStore.setOnClickListener(new DialogButtonListener(this,alertDialog,0));
        mExit.setOnClickListener(new DismissAlertListener(alertDialog));

        if(!AppActions.instance.isAdFree()){

            Animation animation = AnimationUtils.loadAnimation(this,R.anim.alpha_animation_splashscreen);
            String loja="";
            String link = "";
            Integer imagem = null;

            // random banner between 1 and 7
            Random gen = new Random();
            // nextInt(7) + 1 gives 1 to 7; cases 1 and 7 both fall to the default banner, so that
            // banner is picked twice as often as each of the others.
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
            mAdView.setBackgroundResource(imagem);
            mAdView.startAnimation(animation);
            mAdView.setOnClickListener(new CopyClickListener(loja, this, link));

        }

        if(alertDialog.getWindow()!=null)
        {
            // The window exists here because of the null check just above.
            Objects.requireNonNull(alertDialog.getWindow()).getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
        }


        alertDialog.show();
    }



}
