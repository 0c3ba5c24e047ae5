package com.pellevel.app.lawyer.provider;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The chat input bar module the app registers in place of the SDK's default one
 * (BaseApplication.replaceExtensionModule).
 */
public class ChatExtensionModule extends DefaultExtensionModule {
}
