/*
 * Function object that forwards each StealthNodeModel to HomeFragment.renderStealthNode, usable as
 * a callback.
 */
package co.talrilio.dvpn.features.home

import co.talrilio.dvpn.features.home.model.StealthNodeModel

internal class RenderStealthNodeRef(
    private val fragment: HomeFragment
) : (StealthNodeModel) -> Unit {
    override fun invoke(node: StealthNodeModel) {
        fragment.renderStealthNode(node)
    }
}
