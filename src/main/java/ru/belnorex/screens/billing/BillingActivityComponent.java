/*
 * Dagger component type for the billing screen, binding ActivityComponent to BillingActivityView.
 */
package ru.belnorex.screens.billing;

import ru.belnorex.base.ActivityComponent;

interface BillingActivityComponent extends ActivityComponent<BillingActivityView> {

}
