/*
 * Test support that installs a selected team with chosen features on the Api singleton and loads
 * JSON fixtures from the app's assets, either as a raw string or parsed into a model object. The
 * model loader reads the asset, then chooses a parser from the requested type. Generic wrapper
 * types are matched by their raw class plus their first type argument. Every other type is matched
 * by its class. A failed read, or a type with no matching branch, gives null, so tests must be
 * ready for a null fixture.
 */
package de.torralix.fleetbutler.helper

import android.content.Context

import com.fasterxml.jackson.core.type.TypeReference

import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.GraphitiCarFeature
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler.models.GraphitiTeam
import de.torralix.fleetbutler.models.GraphitiValidationError
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler.models.GraphitiVehicleCategory
import de.torralix.fleetbutler.models.UserStatus
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.AppUserNotificationResponse
import de.torralix.fleetbutler_sdk.models.AvailabilitySlotsResponse
import de.torralix.fleetbutler_sdk.models.BookableExtra
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.BookingActionExecutionResponse
import de.torralix.fleetbutler_sdk.models.BookingsResponse
import de.torralix.fleetbutler_sdk.models.BuyableCouponsResponse
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.Carpool
import de.torralix.fleetbutler_sdk.models.CarpoolSettings
import de.torralix.fleetbutler_sdk.models.CarpoolUser
import de.torralix.fleetbutler_sdk.models.CarpoolsResponse
import de.torralix.fleetbutler_sdk.models.CarsResponse
import de.torralix.fleetbutler_sdk.models.ChargingStation
import de.torralix.fleetbutler_sdk.models.ChargingStationResponse
import de.torralix.fleetbutler_sdk.models.Coupon
import de.torralix.fleetbutler_sdk.models.CouponsResponse
import de.torralix.fleetbutler_sdk.models.Damage
import de.torralix.fleetbutler_sdk.models.DamageProtocol
import de.torralix.fleetbutler_sdk.models.EnumSharingSchema
import de.torralix.fleetbutler_sdk.models.Family
import de.torralix.fleetbutler_sdk.models.FeatureSet
import de.torralix.fleetbutler_sdk.models.NewPayinSourceResponse
import de.torralix.fleetbutler_sdk.models.PayinSourceResponse
import de.torralix.fleetbutler_sdk.models.Pricing
import de.torralix.fleetbutler_sdk.models.PricingResponse
import de.torralix.fleetbutler_sdk.models.SearchTeamsResponse
import de.torralix.fleetbutler_sdk.models.Tariff
import de.torralix.fleetbutler_sdk.models.Team
import de.torralix.fleetbutler_sdk.models.User
import de.torralix.fleetbutler_sdk.models.ValidationError

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.ParameterizedType

import kotlin.jvm.JvmStatic

class TestsHelper {
    companion object{
        @JvmStatic
        fun setSelectedTeamFeatures(context: Context,scheme: EnumSharingSchema,requiresClientProximityForRemoteUnlock: Boolean?=false){
            // A fresh Team is built each time, so only its features are set and every other field
            // keeps the Team() defaults; whatever selected team the singleton held before is
            // replaced for any later code that reads it.
            val team = Team()
            team.features = FeatureSet().apply {
                this.sharingSchema = scheme
                this.requiresClientProximityForRemoteUnlock = requiresClientProximityForRemoteUnlock
            }
            Api.getInstance().setSelectedTeam(context,team)
        }


        @JvmStatic
        fun getStringFromJsonFile(context: Context, jsonFileName: String): String? {
            // Returns the asset's whole text, or null when opening or reading fails.
            return try {
                val jsonString = StringBuilder()
                // The name is a path relative to the assets root; a missing file throws
                // FileNotFoundException, an IOException, so it lands in the catch below and yields
                // null.
                val inputStream = context.assets.open(jsonFileName)
                val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                var line: String?
                while (reader.readLine().also{line=it} != null) {
                    jsonString.append(line)
                }
                reader.close()
                jsonString.toString()
            } catch (e: IOException) {
                // The error is only printed, not rethrown, so the caller sees null and must handle
                // it.
                e.printStackTrace()
                null
            }
        }
        @JvmStatic
        inline fun <reified T:Any> getModelObjectFromJsonFile(context: Context, jsonFileName: String): T?{
            // Typed Any? so that every branch can store its differently typed result here; it
            // stays null when no branch matches.
            var modelObject: Any? = null
            try{
                val jsonString = StringBuilder()
                val inputStream = context.assets.open(jsonFileName)
                val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                var line: String?
                while (reader.readLine().also{line=it} != null) {
                    jsonString.append(line)
                }
                reader.close()
                // The anonymous TypeReference captures T with its generic arguments. T::class would lose
                // them, and without them the two wrapper types could not be told apart by their
                // payload.
                val type = object : TypeReference<T>() {}.type
                // Only a T written with type arguments, such as GraphitiGenericResponse<Coupon>,
                // is parameterized; a plain class like Car takes the else branch.
                if(type is ParameterizedType){
                    // Only the first type argument picks the payload; an empty argument list
                    // returns null straight away without parsing.
                    val actualTypeArguments = type.actualTypeArguments.firstOrNull() ?: return null
                    // Compares the JVM class name with the Kotlin qualified name. The two agree
                    // for top-level classes, which are the only classes listed here.
                    if((type.rawType as Class<*>).name == GraphitiGenericResponse::class.qualifiedName){
                        // The cast to Class requires the argument to be a plain class; a nested
                        // generic or wildcard argument throws ClassCastException, which the
                        // IOException catch does not handle. Only UserStatus and Coupon payloads
                        // are recognised.
                        when((actualTypeArguments as Class<*>).name){
                            UserStatus::class.qualifiedName ->{
                                // Each response type reference tells fromJSON which payload type to
                                // build. It has to line up with the branch's class, and an
                                // unlisted payload leaves the result null.
                                val genericResponse = GraphitiGenericResponse.fromJSON(jsonString.toString(), UserStatusResponseType())
                                modelObject = genericResponse
                            }
                            Coupon::class.qualifiedName -> {
                                val genericResponse = GraphitiGenericResponse.fromJSON(jsonString.toString(), CouponResponseType())
                                modelObject = genericResponse
                            }
                        }
                    }else if((type.rawType as Class<*>).name == GraphitiGenericArrayResponse::class.qualifiedName){
                        when((actualTypeArguments as Class<*>).name){
                            GraphitiVehicle::class.qualifiedName ->{
                                val genericResponse = GraphitiGenericArrayResponse.fromJSON(jsonString.toString(), VehicleArrayResponseType())
                                modelObject = genericResponse
                            }
                            GraphitiBooking::class.qualifiedName ->{
                                val genericResponse = GraphitiGenericArrayResponse.fromJSON(jsonString.toString(), BookingArrayResponseType())
                                modelObject = genericResponse
                            }
                            GraphitiParking::class.qualifiedName ->{
                                val genericResponse = GraphitiGenericArrayResponse.fromJSON(jsonString.toString(), ParkingArrayResponseType())
                                modelObject = genericResponse
                            }
                            GraphitiTeam::class.qualifiedName ->{
                                val genericResponse = GraphitiGenericArrayResponse.fromJSON(jsonString.toString(), TeamArrayResponseType())
                                modelObject = genericResponse
                            }
                            GraphitiVehicleCategory::class.qualifiedName ->{
                                val genericResponse = GraphitiGenericArrayResponse.fromJSON(jsonString.toString(), VehicleCategoryArrayResponseType())
                                modelObject = genericResponse
                            }
                            GraphitiCarFeature::class.qualifiedName ->{
                                val genericResponse = GraphitiGenericArrayResponse.fromJSON(jsonString.toString(), CarFeatureArrayResponseType())
                                modelObject = genericResponse
                            }
                        }
                    }
                }else{
                    // Compares KClass objects for equality, and the first matching branch wins;
                    // each branch hands the whole joined string to that model's own fromJSON.
                    when(T::class){
                        // Example: getModelObjectFromJsonFile<Car>(context, "car.json") arrives
                        // here because Car has no type arguments, and it returns Car.fromJSON on
                        // the file's text.
                        Car::class -> {
                            modelObject = Car.fromJSON(jsonString.toString())
                        }
                        Booking::class -> {
                            modelObject = Booking.fromJSON(jsonString.toString())
                        }
                        PayinSourceResponse::class -> {
                            modelObject = PayinSourceResponse.fromJSON(jsonString.toString())
                        }
                        GraphitiVehicle::class->{
                            modelObject = GraphitiVehicle.fromJSON(jsonString.toString())
                        }
                        AppUserNotificationResponse::class ->{
                            modelObject = AppUserNotificationResponse.fromJSON(jsonString.toString())
                        }
                        UserStatus::class->{
                            modelObject = UserStatus.fromJSON(jsonString.toString())
                        }
                        GraphitiVehicle::class -> {
                            modelObject = GraphitiVehicle.fromJSON(jsonString.toString())
                        }
                        CarsResponse::class -> {
                            modelObject = CarsResponse.fromJSON(jsonString.toString())
                        }
                        Tariff::class -> {
                            modelObject = Tariff.fromJSON(jsonString.toString())
                        }
                        Pricing::class -> {
                            modelObject = Pricing.fromJSON(jsonString.toString())
                        }
                        User::class -> {
                            modelObject = User.fromJSON(jsonString.toString())
                        }
                        PricingResponse::class -> {
                            modelObject = PricingResponse.fromJSON(jsonString.toString())
                        }
                        CouponsResponse::class -> {
                            modelObject = CouponsResponse.fromJSON(jsonString.toString())
                        }
                        ValidationError::class -> {
                            modelObject = ValidationError.fromJSON(jsonString.toString())
                        }
                        GraphitiValidationError::class -> {
                            modelObject = GraphitiValidationError.fromJSON(jsonString.toString())
                        }
                        BuyableCouponsResponse::class ->{
                            modelObject = BuyableCouponsResponse.fromJSON(jsonString.toString())
                        }
                        Coupon::class -> {
                            modelObject = Coupon.fromJSON(jsonString.toString())
                        }
                        Team::class -> {
                            modelObject = Team.fromJSON(jsonString.toString())
                        }
                        CarpoolSettings::class ->{
                            modelObject = CarpoolSettings.fromJSON(jsonString.toString())
                        }
                        CarpoolsResponse::class ->{
                            modelObject = CarpoolsResponse.fromJSON(jsonString.toString())
                        }
                        Carpool::class -> {
                            modelObject = Carpool.fromJSON(jsonString.toString())
                        }
                        CarpoolUser::class -> {
                            modelObject = CarpoolUser.fromJSON(jsonString.toString())
                        }
                        Family::class -> {
                            modelObject = Family.fromJSON(jsonString.toString())
                        }
                        GraphitiParking::class -> {
                            modelObject = GraphitiParking.fromJSON(jsonString.toString())
                        }
                        BookableExtra::class -> {
                            modelObject = BookableExtra.fromJSON(jsonString.toString())
                        }
                        BookingActionExecutionResponse::class -> {
                            modelObject = BookingActionExecutionResponse.fromJSON(jsonString.toString())
                        }
                        NewPayinSourceResponse::class -> {
                            modelObject = NewPayinSourceResponse.fromJSON(jsonString.toString())
                        }
                        GraphitiTeam::class->{
                            modelObject = GraphitiTeam.fromJSON(jsonString.toString())
                        }
                        AvailabilitySlotsResponse::class->{
                            modelObject = AvailabilitySlotsResponse.fromJSON(jsonString.toString())
                        }
                        SearchTeamsResponse::class->{
                            modelObject = SearchTeamsResponse.fromJSON(jsonString.toString())
                        }
                        DamageProtocol::class->{
                            modelObject = DamageProtocol.fromJSON(jsonString.toString())
                        }
                        ChargingStationResponse::class->{
                            modelObject = ChargingStationResponse.fromJSON(jsonString.toString())
                        }
                        ChargingStation::class->{
                            modelObject = ChargingStation.fromJSON(jsonString.toString())
                        }
                        Damage::class->{
                            modelObject = Damage.fromJSON(jsonString.toString())
                        }
                        GraphitiVehicleCategory::class->{
                            modelObject = GraphitiVehicleCategory.fromJSON(jsonString.toString())
                        }
                        GraphitiCarFeature::class->{
                            modelObject = GraphitiCarFeature.fromJSON(jsonString.toString())
                        }
                        // Any class not listed in this when leaves modelObject null, so an
                        // unsupported type quietly yields null rather than an error.
                        BookingsResponse::class -> {
                            modelObject = BookingsResponse.fromJSON(jsonString.toString())
                        }
                    }
                }
            } catch (e: IOException) {
                // Only I/O failures while opening or reading the asset are caught here. The method
                // then falls through and returns the null modelObject.
                e.printStackTrace()
            }
            // Because T is reified, this cast is checked against T's class at each call site: null
            // passes through, and a parsed object of another class would throw ClassCastException.
            return modelObject as T?
        }
    }
}
