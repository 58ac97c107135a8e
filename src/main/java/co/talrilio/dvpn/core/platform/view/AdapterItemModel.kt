package co.talrilio.dvpn.core.platform.view

/** A row of a list adapter. */
interface AdapterItemModel
