/*
 * Picks par, handicap and tee box entries out of a course-details DTO by comparing Type, Name and
 * Direction strings without regard to case, and also fetches that DTO. findTeebox is the common
 * first step: getParValue, getHandicap and getHolePar each resolve a tee box from a name and
 * gender, then match its Type against course-level or hole-level entries. retrieveCourseDetails
 * reads from the local 3D repository when the network is unavailable and from the OMT server
 * otherwise, reporting either way through the same found and not-found lambdas.
 */
package com.garmin.android.apps.golf.util

import android.content.Context
import android.text.TextUtils
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.HandicapDTO
import com.garmin.android.apps.golf.dto.omt.HoleDTO
import com.garmin.android.apps.golf.dto.omt.ParDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.v3.retrofit.OmtRetrofitManager
import com.garmin.android.framework.util.NetworkUtil
import kotlin.coroutines.cancellation.CancellationException

object CourseDetailsUtil {
    /**
     * Returns the Par of the first course par whose Type equals the resolved tee box's Type and
     * whose Direction equals parDirection, ignoring case; 0 when no tee box with a Type is found
     * or no entry matches.
     */
    @JvmStatic
    fun getParValue(parDirection: String, teeboxName: String, isMen: Boolean, courseDetailsDTO: GolfCourseDetailsDTO): Short {
        val teebox = findTeebox(teeboxName, isMen, courseDetailsDTO)

        if (teebox != null && teebox.Type != null) {
            for (par in courseDetailsDTO.CoursePars) {
                if (!TextUtils.isEmpty(par.Type) && teebox.Type.equals(
                        par.Type,
                        true
                    ) && !TextUtils.isEmpty(par.Direction) && par.Direction.equals(parDirection, true)
                ) {
                    return par.Par.toShort()
                }
            }
        }

        return 0
    }

    /**
     * Returns null when the hole has no Handicaps, or when no tee box with a Type can be resolved.
     */
    @JvmStatic
    fun getHandicap(
        teeboxName: String,
        holeDTO: HoleDTO,
        isMen: Boolean,
        courseDetailsDTO: GolfCourseDetailsDTO
    ): HandicapDTO? {
        var handicapDTO: HandicapDTO? = null
        var defaultHandicap: HandicapDTO? = null

        if (holeDTO.Handicaps != null) {
            val teebox = findTeebox(teeboxName, isMen, courseDetailsDTO)

            if (teebox != null && teebox.Type != null) {
                val teeboxType = teebox.Type
                for (g in holeDTO.Handicaps) {
                    // Entries without a Type are skipped entirely, so they can be neither a match
                    // nor the fallback.
                    if (g.Type == null) {
                        continue
                    }
                    // This holds whenever the entry's TeeboxName or its Type matches on its own,
                    // so the first such entry in list order is chosen.
                    if (g.TeeboxName.equals(teeboxName, true) && g.Type.equals(teeboxType, true)
                        || g.TeeboxName.equals(teeboxName, true) || g.Type.equals(teeboxType, true)
                    ) {
                        handicapDTO = g
                        break
                    } else if (defaultHandicap == null) {
                        // pick the men's handicap to use by default
                        if (g.Type.equals("MEN", true)) {
                            defaultHandicap = g
                        }
                    }
                }
            } else {
                return null
            }
        }

        return handicapDTO ?: defaultHandicap
    }

    /**
     * An entry whose Type equals the tee box Type is returned at once; otherwise a gender-based
     * default is built. For a women's lookup over [MEN, WOMEN], MEN is taken first because nothing
     * is picked yet, then WOMEN replaces it; a men's lookup keeps the last MEN entry.
     */
    @JvmStatic
    fun getHolePar(teeboxName: String, holeDTO: HoleDTO, isMen: Boolean, courseDetailsDTO: GolfCourseDetailsDTO): ParDTO? {
        var parDTO: ParDTO? = null
        var defaultPar: ParDTO? = null

        if (holeDTO.Pars != null) {
            val teebox = findTeebox(teeboxName, isMen, courseDetailsDTO)

            if (teebox?.Type != null) {
                val teeboxType = teebox.Type
                for (g in holeDTO.Pars) {
                    if (TextUtils.isEmpty(g.Type)) {
                        continue
                    }
                    if (g.Type.equals(teeboxType, true)) {
                        return g
                    } else if ((isMen && g.Type.equals("MEN", true)) || (!isMen && g.Type.equals(
                            "WOMEN",
                            true
                        )) || (defaultPar == null && g.Type.equals("MEN", true))
                    ) {
                        // pick by gender, falling back to the men's par if none was picked yet
                        defaultPar = g
                    }
                }

                // With no gendered entry, the first par is used even if its Type is empty; an
                // empty list yields null.
                if (defaultPar == null) {
                    if (holeDTO.Pars.isNotEmpty()) {
                        parDTO = holeDTO.Pars[0]
                    }
                } else {
                    parDTO = defaultPar
                }
            } else {
                return null
            }
        }

        return parDTO
    }

    /**
     * A case-insensitive name match with a non-empty Type wins immediately, and a name match with
     * an empty Type is ignored rather than kept. Otherwise the last tee box of the requested
     * gender is kept. For a women's lookup of "Blue" over [Red/MEN, Gold/WOMEN], Red is held
     * first, Gold replaces it, and Gold is returned.
     */
    @JvmStatic
    fun findTeebox(teeboxName: String, isMen: Boolean, courseDetailsDTO: GolfCourseDetailsDTO): TeeboxDTO? {
        var teeboxDTO: TeeboxDTO? = null

        for (teebox in courseDetailsDTO.Teeboxes) {
            if (!TextUtils.isEmpty(teebox.Name)) {
                if (teebox.Name.equals(teeboxName, true)) {
                    //exact name match
                    if (!TextUtils.isEmpty(teebox.Type)) {
                        return teebox
                    }
                } else if (!TextUtils.isEmpty(teebox.Type) &&
                    ((isMen && teebox.Type.equals("MEN", true)) ||
                            (!isMen && teebox.Type.equals("WOMEN", true)) ||
                            (teeboxDTO == null && teebox.Type.equals("MEN", true)))
                ) {
                    teeboxDTO = teebox
                }
            }
        }

        return teeboxDTO
    }

    suspend fun retrieveCourseDetails(
        context: Context,
        courseId: Int,
        retailId: Int?,
        onFound: (GolfCourseDetailsDTO) -> Unit,
        onNotFound: () -> Unit
    ) {
        // The offline path wraps the lambdas in CourseDetailsQueryCallback, so a miss here also
        // shows a toast.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // Offline: look up the course details in the local repository
            Course3dRepository.retrieveCourseDetails(
                courseId,
                CourseDetailsQueryCallback(onFound, onNotFound),
                retailId
            )
        } else {
            try {
                // retailId is sent as the club id, and the language comes from the context's OMT
                // server language code.
                val courseDetails = OmtRetrofitManager.getInstance().getCourseDetailsByCourseInfo(
                    courseId = courseId,
                    language = LanguageUtil.getGarminOMTServerLanguageCode(context),
                    clubId = retailId
                )
                onFound(courseDetails)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops instead of reporting the course
                // as not found.
                if (e is CancellationException) throw e
                error(
                    "CourseDetailsUtil",
                    "retrieveCourseDetails: Failed to get course details with id: $courseId. Exception: $e"
                )
                // Any other failure, whether network or parsing, ends in onNotFound without the
                // toast shown on the offline path.
                onNotFound()
            }
        }
    }
}
