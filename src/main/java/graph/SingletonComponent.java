/*
 * Builds the app's long-lived objects once each through synchronized lazy getters, all from the
 * application context that is taken out of ApplicationContextModule at construction. The caches
 * call appDatabase() first, so they all share one Room instance. The network sources, interactors
 * and view models are built new on every call but reuse the cached database, caches and Retrofit.
 * Because each getter locks this object, the nested call from a cache getter into appDatabase()
 * re-enters the same lock instead of blocking.
 */
package graph;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.room.Room;

import api.DummyApi;
import api.ImageApi;

import app.di.wiring.ApplicationEntryPoint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import component.AppComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;

import dev.norletor.controlcenter.business.interactors.GetDummies;
import dev.norletor.controlcenter.business.interactors.appcontrol.AddAppControl;
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAllApp;
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAppById;
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAppDefault;
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAppShow;
import dev.norletor.controlcenter.business.interactors.appcontrol.RemoveAppControlShow;
import dev.norletor.controlcenter.business.interactors.appcontrol.SynAppControl;
import dev.norletor.controlcenter.business.interactors.appcontrol.UpdateAppControl;
import dev.norletor.controlcenter.business.interactors.image.GetAllImage;
import dev.norletor.controlcenter.business.interactors.image.UpdateImageInteractor;
import dev.norletor.controlcenter.framework.datasource.cache.database.AppDatabase;
import dev.norletor.controlcenter.framework.datasource.cache.implementation.AppControlCacheImpl;
import dev.norletor.controlcenter.framework.datasource.cache.implementation.DummyCacheImpl;
import dev.norletor.controlcenter.framework.datasource.cache.implementation.ImageControlCacheImpl;
import dev.norletor.controlcenter.framework.datasource.network.implementation.DummyNetworkImpl;
import dev.norletor.controlcenter.framework.datasource.network.implementation.ImageNetworkImpl;
import dev.norletor.controlcenter.framework.presentation.action.AppControlViewModel;
import dev.norletor.controlcenter.framework.presentation.action.ImageControlViewModel;
import dev.norletor.controlcenter.framework.presentation.common.CommonViewModel;
import dev.norletor.controlcenter.util.PrefUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import mapper.AppControlMapper;
import mapper.CategoryMapper;
import mapper.DummyMapper;
import mapper.ImageControlMapper;
import mapper.ImageMapper;
import mapper.ModuleMapper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application's singleton component. It builds each singleton on first use: the Room database
 * and its DAOs, the caches, Glide's RequestManager, PrefUtil and the Retrofit client of the
 * image/dummy API; interactors and view models are built new for each request.
 */
public final class SingletonComponent implements AppComponent, ApplicationEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    /**
     * File name of the Room database in the app's databases folder.
     */
    public static final String DATABASE_NAME = "control_center.db";
    /**
     * SharedPreferences file of PrefUtil.
     */
    public static final String PREF_UTIL_NAME = "pref_util";
    /**
     * System property that sets the base URL of the image/dummy API; without it the API is looked
     * for on this machine, port 8080.
     */
    public static final String API_BASE_URL_PROPERTY = "api.base.url";
    /**
     * Retrofit rejects a base URL that does not end in "/", so a value set through the property
     * must end in one too.
     */
    public static final String API_BASE_URL_DEFAULT = "http://127.0.0.1:8080/";
    /**
     * Seconds a network call may take, as safeApiCall's timeout.
     */
    public static final long NETWORK_TIMEOUT_SECONDS = 15;

    /**
     * Always this same instance.
     */
    public final SingletonComponent singletonComponent = this;
    public final ApplicationContextModule applicationModule;
    /**
     * Application context, not an activity's, so the database, Glide manager and preferences built
     * from it do not hold on to any screen.
     */
    public final Context context;

    /**
     * Each of these fields stays null until its getter first runs, and is read and written only
     * inside those synchronized getters.
     */
    private AppDatabase database;
    private AppControlCacheImpl appControlCache;
    private DummyCacheImpl dummyCache;
    private ImageControlCacheImpl imageControlCache;
    private RequestManager requestManager;
    private PrefUtil prefUtil;
    private Retrofit retrofit;

    public SingletonComponent(ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;
        this.context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule);
    }

    /**
     * Two threads asking at once both get the same database, because the null check and the build
     * happen under one lock.
     */
    public synchronized AppDatabase appDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).build();
        }
        return database;
    }

    public synchronized AppControlCacheImpl appControlCache() {
        if (appControlCache == null) {
            // The DAO comes from the shared database; the mapper is created once, together with
            // the cache.
            appControlCache = new AppControlCacheImpl(appDatabase().appControlDao(), new AppControlMapper());
        }
        return appControlCache;
    }

    public synchronized DummyCacheImpl dummyCache() {
        if (dummyCache == null) {
            dummyCache = new DummyCacheImpl(appDatabase().dummyDao(), new DummyMapper());
        }
        return dummyCache;
    }

    public synchronized ImageControlCacheImpl imageControlCache() {
        if (imageControlCache == null) {
            imageControlCache = new ImageControlCacheImpl(appDatabase().imageControlDao(), new ImageControlMapper());
        }
        return imageControlCache;
    }

    public synchronized RequestManager requestManager() {
        if (requestManager == null) {
            // Passing the application context ties the RequestManager to the application's
            // lifecycle rather than to any activity.
            requestManager = Glide.with(context);
        }
        return requestManager;
    }

    public synchronized PrefUtil prefUtil() {
        if (prefUtil == null) {
            // MODE_PRIVATE keeps the file readable only by this app.
            prefUtil = new PrefUtil(context.getSharedPreferences(PREF_UTIL_NAME, Context.MODE_PRIVATE));
        }
        return prefUtil;
    }

    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // The connect and read limits apply separately, each 15 s, so a slow call can take
            // longer than 15 s in total.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            // The property is read only here, on the first retrofit() call; setting it later does
            // not change the client already built.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(API_BASE_URL_PROPERTY, API_BASE_URL_DEFAULT))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public ImageNetworkImpl imageNetwork() {
        // A new network source and new mappers on each call; only the Retrofit instance behind the
        // API proxy is shared.
        return new ImageNetworkImpl(retrofit().create(ImageApi.class), new ModuleMapper(), new CategoryMapper(), new ImageMapper());
    }

    public DummyNetworkImpl dummyNetwork() {
        return new DummyNetworkImpl(retrofit().create(DummyApi.class), new DummyMapper());
    }

    /**
     * The objects that screens take in their constructors (PrefUtil also serves as EdgeTriggerStore).
     */
    public List<Object> fragmentArguments() {
        // Fixed-size list with the RequestManager first and PrefUtil second; it cannot be added to
        // or shrunk.
        return Arrays.asList(requestManager(), prefUtil());
    }

    public AppControlViewModel appControlViewModel() {
        AppControlCacheImpl cache = appControlCache();
        // A new view model on each call; all eight interactors wrap the same cached
        // AppControlCacheImpl.
        return new AppControlViewModel(context, new AddAppControl(cache), new RemoveAppControlShow(cache),
                new GetAllApp(cache), new GetAppDefault(cache), new SynAppControl(context, cache),
                new GetAppShow(cache), new GetAppById(cache), new UpdateAppControl(cache));
    }

    public UpdateImageInteractor updateImageInteractor() {
        return new UpdateImageInteractor(imageControlCache());
    }

    public ImageControlViewModel imageControlViewModel() {
        // GetAllImage gets a fresh network source but the same image cache that
        // updateImageInteractor writes through.
        return new ImageControlViewModel(new GetAllImage(imageNetwork(), imageControlCache()), updateImageInteractor());
    }

    public CommonViewModel commonViewModel(SavedStateHandle savedStateHandle) {
        // The handle comes from the ViewModelCImpl that is creating this view model, so each
        // CommonViewModel gets its own saved state.
        return new CommonViewModel(savedStateHandle, new GetDummies(dummyCache(), dummyNetwork()));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set supplies no value for the fragment getContext fix flag.
        return Collections.emptySet();
    }
}
