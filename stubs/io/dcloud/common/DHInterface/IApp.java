// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): a running H5 app.
package io.dcloud.common.DHInterface;

import io.dcloud.common.DHInterface.ISysEventListener.SysEventType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a root view and per-type event listeners, which onSysEvent calls in registration order;
 * stop calls the status listener's onStop if set.
 */
public class IApp {
    private final IFrameView rootView;
    private final Map<SysEventType, List<ISysEventListener>> listeners = new EnumMap<>(SysEventType.class);
    private IAppStatusListener statusListener;

    public IApp(IFrameView rootView) {
        this.rootView = rootView;
    }

    public IFrameView obtainWebAppRootView() {
        return rootView;
    }

    public void registerSysEventListener(ISysEventListener listener, SysEventType type) {
        listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
    }

    /** Hands an event to the listeners registered for its type. */
    public void onSysEvent(SysEventType type, Object args) {
        for (ISysEventListener listener : listeners.getOrDefault(type, new ArrayList<>())) {
            listener.onExecute(type, args);
        }
    }

    public void setIAppStatusListener(IAppStatusListener listener) {
        statusListener = listener;
    }

    public void stop() {
        if (statusListener != null) {
            statusListener.onStop();
        }
    }

    public interface IAppStatusListener {
        void onStart();

        void onPause(IApp old, IApp newApp);

        String onStoped(boolean forceStop, String param);

        boolean onStop();
    }
}
