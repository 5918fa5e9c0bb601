// Stand-in for the DCloud 5+ runtime (a host, not rebuilt): the manager that hands features to the runtime.
package io.dcloud.common.DHInterface;

public abstract class AbsMgr {
}
