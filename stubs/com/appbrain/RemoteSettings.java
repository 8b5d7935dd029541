// Stand-in for the AppBrain ad service's settings from its server; the screen only holds them.
package com.appbrain;

public final class RemoteSettings {
}
