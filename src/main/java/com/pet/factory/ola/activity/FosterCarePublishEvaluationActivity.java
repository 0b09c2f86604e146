package com.pet.factory.ola.activity;

/**
 * The foster-care evaluation: the same screen as TrainPublishEvaluationActivity, which already
 * posts to the foster comment endpoint with the foster layout.
 */
public class FosterCarePublishEvaluationActivity extends TrainPublishEvaluationActivity {
}
