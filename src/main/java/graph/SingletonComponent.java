package graph;

import android.content.Context;

import androidx.room.Room;

import app.di.wiring.ApplicationEntryPoint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import component.AppComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;

import dev.norletor.controlcenter.business.interactors.appcontrol.AddAppControl;
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAllApp;
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAppById;
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAppDefault;
import dev.norletor.controlcenter.business.interactors.appcontrol.GetAppShow;
import dev.norletor.controlcenter.business.interactors.appcontrol.RemoveAppControlShow;
import dev.norletor.controlcenter.business.interactors.appcontrol.SynAppControl;
import dev.norletor.controlcenter.business.interactors.appcontrol.UpdateAppControl;
import dev.norletor.controlcenter.business.interactors.image.UpdateImageInteractor;
import dev.norletor.controlcenter.framework.datasource.cache.database.AppDatabase;
import dev.norletor.controlcenter.framework.datasource.cache.implementation.AppControlCacheImpl;
import dev.norletor.controlcenter.framework.datasource.cache.implementation.DummyCacheImpl;
import dev.norletor.controlcenter.framework.datasource.cache.implementation.ImageControlCacheImpl;
import dev.norletor.controlcenter.framework.presentation.action.AppControlViewModel;
import dev.norletor.controlcenter.util.PrefUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import mapper.AppControlMapper;
import mapper.DummyMapper;
import mapper.ImageControlMapper;

/**
 * The application's singleton component, written by hand in place of the generated one. It builds
 * each singleton on first use: the Room database and its DAOs, the caches, Glide's RequestManager
 * and PrefUtil; interactors and view models are built new for each request.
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

    public final SingletonComponent singletonComponent = this;
    public final ApplicationContextModule applicationModule;
    public final Context context;

    private AppDatabase database;
    private AppControlCacheImpl appControlCache;
    private DummyCacheImpl dummyCache;
    private ImageControlCacheImpl imageControlCache;
    private RequestManager requestManager;
    private PrefUtil prefUtil;

    public SingletonComponent(ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;
        this.context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule);
    }

    public synchronized AppDatabase appDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).build();
        }
        return database;
    }

    public synchronized AppControlCacheImpl appControlCache() {
        if (appControlCache == null) {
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
            requestManager = Glide.with(context);
        }
        return requestManager;
    }

    public synchronized PrefUtil prefUtil() {
        if (prefUtil == null) {
            prefUtil = new PrefUtil(context.getSharedPreferences(PREF_UTIL_NAME, Context.MODE_PRIVATE));
        }
        return prefUtil;
    }

    /**
     * The objects that screens take in their constructors (PrefUtil also serves as EdgeTriggerStore).
     */
    public List<Object> fragmentArguments() {
        return Arrays.asList(requestManager(), prefUtil());
    }

    public AppControlViewModel appControlViewModel() {
        AppControlCacheImpl cache = appControlCache();
        return new AppControlViewModel(context, new AddAppControl(cache), new RemoveAppControlShow(cache),
                new GetAllApp(cache), new GetAppDefault(cache), new SynAppControl(context, cache),
                new GetAppShow(cache), new GetAppById(cache), new UpdateAppControl(cache));
    }

    public UpdateImageInteractor updateImageInteractor() {
        return new UpdateImageInteractor(imageControlCache());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
