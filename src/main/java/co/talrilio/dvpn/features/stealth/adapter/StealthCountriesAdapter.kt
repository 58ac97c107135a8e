package co.talrilio.dvpn.features.stealth.adapter
