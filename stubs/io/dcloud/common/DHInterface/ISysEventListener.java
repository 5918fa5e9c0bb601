// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): hears an app's system events.
package io.dcloud.common.DHInterface;

public interface ISysEventListener {
    enum SysEventType {
        onActivityResult
    }

    boolean onExecute(SysEventType sysEventType, Object args);
}
