// Stand-in for RongCloud IMKit's IExtensionModule: a module of the chat input bar. The stand-in's
// conversation screen has only a text box and a send button, so modules only take part in
// registration with RongExtensionManager.
package io.rong.imkit;

public interface IExtensionModule {
}
