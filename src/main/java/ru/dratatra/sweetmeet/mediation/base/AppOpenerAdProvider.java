/*
 * Keeps one app-open mediation per ad place and routes load requests to it. The single instance is
 * created on the first getInstance call. addProvider creates a mediation for a place and
 * removeProvider destroys and drops it. The listener lives here and is handed to the mediation
 * only when load runs, so registerListener must come before load for that load to report back.
 */
package ru.dratatra.sweetmeet.mediation.base;

import android.view.ViewGroup;

import java.util.HashMap;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;

public class AppOpenerAdProvider
{
    private static AppOpenerAdProvider instance;
    private AppOpenListener mListener;

    /**
     * At most one mediation per place: addProvider never replaces an existing entry, so adding the
     * same place twice keeps the first instance.
     */
    private HashMap<AdsMediationBase.Places, AppOpenerMediationBase> mRegisteredProviders = new HashMap<>();

    public static AppOpenerAdProvider getInstance()
    {
        if (instance == null)
        {
            instance = new AppOpenerAdProvider();
        }

        return instance;
    }

    private AppOpenerAdProvider() {}

    // Добавляем рекламного провайдера в список
    public void addProvider(AdsMediationBase.Places place)
    {
        if (mRegisteredProviders.get(place) == null)
        {
            mRegisteredProviders.put(place, new AppOpenerMediationBase(place));
        }
    }

    // Удаляем рекламного провайдера и уничтожаем его
    public void removeProvider(AdsMediationBase.Places place)
    {
        if (mRegisteredProviders.get(place) != null)
        {
            AppOpenerMediationBase mediation = mRegisteredProviders.get(place);
            mediation.destroy();
            mRegisteredProviders.remove(place);
        }
    }

    // Регистрируем слушатель
    public void registerListener(AppOpenListener listener)
    {
        // Only one listener is kept, and a new registration replaces the old one; it is read at
        // load time, so changing it later does not affect a load already started.
        mListener = listener;
    }

    // Убираем слушатель
    public void unregisterListener()
    {
        mListener = null;
    }

    // Запускаем медиацию рекламного вызова
    public void load(AdsMediationBase.Places place, BaseActivity activity, ViewGroup overlay)
    {
        if (mRegisteredProviders.get(place) != null)
        {
            // A place that was never added is ignored silently, and no listener callback fires.
            mRegisteredProviders.get(place).load(activity, mListener, overlay);
        }
    }
}
