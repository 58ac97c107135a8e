/*
 * Dataless adapter item; every reference is the same single instance.
 */
package co.talrilio.dvpn.features.stealth.model

import co.talrilio.dvpn.core.platform.view.AdapterItemModel

object QuickConnectModel : AdapterItemModel
