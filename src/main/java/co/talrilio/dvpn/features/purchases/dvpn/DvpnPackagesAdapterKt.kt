package co.talrilio.dvpn.features.purchases.dvpn
