/*
 * Holds the text of an unnamed GraphQL query that fetches one page of archived inquiries. The page
 * is selected by the optional limit, offset and status variables. Each result entry carries its
 * inquiry record, which has visitor, agent, destination, channel, status-timeline, vendor and
 * label selections. Beside the entries the query selects total, offset and cid, so a caller can
 * page through results by advancing offset.
 */
package com.m800.sdk.core.internal.network.graphql.query

/**
 * In this raw string, ${'$'} produces a literal dollar sign, because a bare $limit would be read
 * as a Kotlin string template. All three variables are declared without "!", so each may be
 * omitted. The same destination field set is repeated for hunted, pickedUp, currentDestination and
 * alterDestinations, so a field added to one of these should likely be added to all four to keep
 * their parsed shapes alike.
 */
val ARCHIVED_INQUIRIES_QUERY = """query (${'$'}limit: Int, ${'$'}offset: Int, ${'$'}status: String) {
    archivedInquiries(limit:${'$'}limit, offset:${'$'}offset, status:${'$'}status) @lcorc {
        result {
            id
            creator
            owner
            type
            created
            lastUpdated
            inquiry {
                createdAt
                updatedAt
                id
                language
                displayCaseNumber
                initChannel
                omniType
                tag {
                    defaultLanguageSetting {
                        displayName
                    }
                }
                visitor {
                    eid
                    ip
                    location
                    platform
                    fromPSTN
                    isContact
                    contactExists
                    detailProfile {
                        eid
                        firstName
                        lastName
                    }
                    entry {
                        destinationID
                        type
                        staffId
                    }
                    vendorProfile {
                        name
                        phone
                        email
                    }
                    contact {
                        provider
                        id
                        eid
                        firstName
                        lastName
                        salesforceLinkage {
                            id
                        }
                        salesforceFields {
                            Salutation
                        }
                    }
                    fromWebLink
                    locationDetail {
                        regionCode
                        subdivision
                    }
                    crmContact {
                        firstName
                        lastName
                        salesforceLinkage {
                            id
                        }
                        salesforceFields {
                            Salutation
                        }
                    }
                }
                currentStatus
                agent {
                    hunted {
                        createdAt
                        updatedAt
                        id
                        strategyType
                        types
                        displayName
                        phoneTargets
                        targets
                        staffTargets
                        trunkTargets
                        type
                        botType
                    }
                    pickedUp {
                        createdAt
                        updatedAt
                        id
                        strategyType
                        types
                        displayName
                        phoneTargets
                        targets
                        staffTargets
                        trunkTargets
                        type
                        botType
                    }
                    activeJoined
                    historyJoined
                    joinedDisplayInfo
                }
                currentDestination {
                    createdAt
                    updatedAt
                    id
                    strategyType
                    types
                    displayName
                    phoneTargets
                    targets
                    staffTargets
                    trunkTargets
                    type
                    botType
                }
                alterDestinations {
                    createdAt
                    updatedAt
                    id
                    strategyType
                    types
                    displayName
                    phoneTargets
                    targets
                    staffTargets
                    trunkTargets
                    type
                    botType
                }
                channel {
                    createdAt
                    updatedAt
                    id
                    displayName
                }
                entry {
                    destinationID
                    type
                    staffId
                }
                status {
                    notified {
                        time
                        trigger
                    }
                    assigned {
                        time
                        trigger
                    }
                    closed {
                        time
                        trigger
                    }
                    transferred {
                        time
                        trigger
                    }
                    updatedAt
                }
                vendorData {
                    facebook {
                        fanPageName
                    }
                    whatsapp {
                        businessID
                        displayName
                    }
                    wechat {
                        sourceName
                    }
                    line {
                        channelName
                    }
                    woztell {
                        channelName
                        platformType
                    }
                    email {
                        sourceType
                        sourceName
                        visitorEmail {
                            name
                            address
                        }
                        firstEmailSubject
                    }
                }
                accessNumber {
                    createdAt
                    updatedAt
                    id
                    number
                }
                staffId
                labels {
                    name
                    colorCode
                    refLabelId
                    refLabel {
                        name
                        colorCode          
                    }
                }
            }
            lastPickedUpStaff {
                createdAt
                updatedAt
                eid
            }
        }
        total
        offset
        cid
    }
}"""
