// Stands in for XXPermissions: com.hjq.permissions.fragment.factory.PermissionFragmentFactory.
package com.hjq.permissions.fragment.factory;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Runs system requests for an activity (A) through its activity-result registry (M), so no
 * fragment has to be added.
 */
public class PermissionFragmentFactory<A extends ComponentActivity, M extends ActivityResultRegistry> {
    private static int sKey;
    private final M registry;

    public PermissionFragmentFactory(M registry) {
        this.registry = registry;
    }

    /** Launches the contract once and hands its result to done. */
    @SuppressWarnings("unchecked")
    public <I, O> void launch(ActivityResultContract<I, O> contract, I input, Runnable done) {
        final ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = registry.register("xxpermissions#" + sKey++, contract, result -> {
            launcher[0].unregister();
            done.run();
        });
        launcher[0].launch(input);
    }
}
