/*
 * Formats a list of NetworkModel entries as a rendered TreeNode tree under a given name. Each
 * network gets a child node holding its instance id and, unless its d is 4, a pricing line.
 */
package app.mediation

import com.fyber.fairbid.mediation.display.NetworkModel

object NetworkListFormatter {

    /**
     * Renders the networks as a tree under [name]. Without networks, a "None" entry
     * is rendered when [isUnused] is set, otherwise an empty string is returned.
     */
    fun formatNetworkList(name: String, networkList: List<NetworkModel>?, isUnused: Boolean): String {
        // takeIf makes a null list and an empty list take the same elvis branch.
        return networkList?.takeIf { it.isNotEmpty() }?.let {

            val networkNodes = it.map { networkItem ->

                val instanceIdDetails = ArrayList<TreeNode>(2)
                instanceIdDetails.add(
                    TreeNode(
                        "instance id: ${networkItem.instanceId}",
                        emptyList()
                    )
                )

                // Entries whose d equals 4 get only the instance id node. The list is sized for
                // the two possible children.
                if (networkItem.d != 4) {
                    instanceIdDetails.add(
                        TreeNode(
                            "pricing value: ${networkItem.j}",
                            emptyList()
                        )
                    )
                }

                TreeNode(
                    "Network name: ${networkItem.name}",
                    instanceIdDetails
                )
            }

            // Both non-empty outputs start with a newline before the rendered tree.
            StringBuilder("\n").append(
                TreeNode(name, networkNodes).render()
            ).toString()
        } ?: (if (isUnused) "\n" + TreeNode(
            name,
            listOf(TreeNode("None", emptyList()))
        ).render() else "")
    }
}
