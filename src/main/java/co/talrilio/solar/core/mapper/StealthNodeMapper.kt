/*
 * Copies a stealth node entry field by field into the domain StealthClientNode. Unlike NodeMapper
 * there is no try/catch, so any exception reaches the caller.
 */
package co.talrilio.solar.core.mapper

import co.talrilio.dvpn.domain.core.functional.Mapper
import co.talrilio.dvpn.domain.features.stealth.model.StealthClientNode
import co.talrilio.solar.core.model.GetStealthNodesResponse

object StealthNodeMapper : Mapper<GetStealthNodesResponse.Node, StealthClientNode> {

    override fun map(obj: GetStealthNodesResponse.Node): StealthClientNode = StealthClientNode(
        id = obj.id,
        countryCode = obj.countryCode,
        name = obj.name,
        createdAt = obj.createdAt,
        updatedAt = obj.updatedAt
    )

}
