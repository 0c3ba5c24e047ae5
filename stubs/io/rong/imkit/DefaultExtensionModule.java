// Stand-in for RongCloud IMKit's DefaultExtensionModule: the module RongIM.init registers.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
